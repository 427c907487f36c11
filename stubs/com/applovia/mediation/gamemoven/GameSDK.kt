// Stand-in for the core SDK (com.applovia.mediation.gamemoven), which no registry serves: only the
// members that this project calls, each answer computed from what the caller passed, the start-up
// config, the device or the app's resources. Its back ends are plain stand-ins that send nothing.
package com.applovia.mediation.gamemoven

import android.app.Activity
import android.content.Context
import android.os.Build
import android.provider.Settings
import com.applovia.mediation.gamemoven.deviceRisk.DeviceRiskCode
import com.applovia.mediation.gamemoven.deviceRisk.DeviceRiskConfig
import com.applovia.mediation.gamemoven.deviceRisk.DeviceRiskDataType
import com.applovia.mediation.gamemoven.deviceRisk.DeviceRiskInitCallback
import com.applovia.mediation.gamemoven.deviceRisk.DeviceRiskResult
import com.applovia.mediation.gamemoven.deviceRisk.DeviceRiskTokenResult
import com.applovia.mediation.gamemoven.obf.SdkCore
import com.applovia.mediation.gamemoven.obf.mainHandler
import com.applovia.mediation.gamemoven.obf.toHex
import com.applovia.mediation.gamemoven.requestsign.RequestSignatureCode
import com.applovia.mediation.gamemoven.requestsign.RequestSignatureResult
import org.json.JSONObject
import java.security.MessageDigest
import java.util.Locale

data class SDKConfig(
    val applovinSdkKey: String,
    val applovinBannerAdUnitId: String,
    val applovinInterstitialAdUnitId: String,
    val applovinRewardItemAdUnitId: String,
    val applovinRewardCashAdUnitId: String,
    val adjustAppToken: String,
    val aliLogEndpoint: String,
    val aliLogProject: String,
    val aliLogLogstore: String,
    val aliLogProgramLogstore: String,
    val aliLogAccessKeyId: String,
    val aliLogAccessKeySecret: String,
    val logType: String,
    val facebookAppId: String,
    val facebookClientToken: String,
    val facebookAutoInit: String,
    val facebookAutoEvents: String,
    val appName: String,
    val packageName: String,
    val versionName: String,
    val versionCode: Int,
    val debugMode: Boolean,
    val sdkLogEnabled: Boolean,
    val analyticsKeys: AnalyticsKeysConfig,
    val deviceIdSpFileName: String?,
    val deviceIdSpKey: String?,
)

data class AnalyticsKeysConfig(
    val eventNames: EventNames = EventNames(),
    val paramKeys: ParamKeys = ParamKeys(),
    val aliLogKeys: AliLogKeys = AliLogKeys(),
) {
    data class EventNames(
        val adjustInit: String = "ayang4ssInit",
        val adPlayStart: String = "ayang4ssPlay",
        val adPlayFinish: String = "ayang4sf",
        val adPlayError: String = "ayang4se",
        val adjustInitStart: String = "user_init_adjust",
    )

    data class ParamKeys(
        val adRevenue: String = "adyang4ru",
        val adType: String = "adyang4typ",
        val adError: String = "adError",
        val adRevenueCoefficient: String = "ad_revenue_coefficient",
    )

    data class AliLogKeys(
        val softwareName: String = "softwareyang4name",
        val nation: String = "yang4nation",
        val machineId: String = "machineyang4id",
        val deviceType: String = "device_type",
        val networkType: String = "network_type",
        val eventTimestamp: String = "event_timestamp",
        val zoneOffset: String = "zone_offset",
        val eventId: String = "event_id",
        val sessionId: String = "session_id",
        val activityTitle: String = "activityyang4title",
        val activityTime: String = "activityyang4time",
        val activityVariety: String = "activityyang4variety",
        val releasePackage: String = "releaseyang4pkg",
        val framework: String = "yang4framework",
        val playerId: String = "playeryang4id",
        val version: String = "version",
        val releaseTag: String = "releaseyang4tag",
        val adCoefficient: String = "ad_coefficient",
    )
}

fun interface ICocosCallback {
    fun onNativeResponse(method: String, json: String)
}

interface IUICallback

fun interface IAliLogParamsBuilder {
    fun build(): Map<String, Any>
}

object GameSDK {
    @JvmStatic
    fun getContext(): Context = SdkCore.getContext()

    @JvmStatic
    fun updateCurrentActivity(activity: Activity?) {
        SdkCore.state.currentActivity = activity
    }

    @JvmStatic
    fun getCurrentActivity(): Activity? = SdkCore.state.currentActivity

    @JvmStatic
    fun updateDeviceRiskConsent(granted: Boolean) {
        SdkCore.state.riskConsent = granted
    }

    @JvmStatic
    fun isDeviceRiskReady(): Boolean = SdkCore.state.riskConfig != null

    // The stand-in vendor is ready readyDelayMs after a valid init, and refuses another init meanwhile;
    // every result comes on the main looper.
    @JvmStatic
    fun initDeviceRisk(config: DeviceRiskConfig, callback: DeviceRiskInitCallback?) {
        val state = SdkCore.state
        val failure = when {
            !config.enabled -> DeviceRiskCode.DISABLED to "device risk is disabled"
            !state.riskConsent -> DeviceRiskCode.CONSENT_REQUIRED to "device risk consent is not granted"
            config.appKey.isBlank() -> DeviceRiskCode.INVALID_APP_KEY to "appKey is blank"
            state.riskInitializing -> DeviceRiskCode.INITIALIZING to "device risk is initializing"
            else -> null
        }
        if (failure != null) {
            mainHandler.post { callback?.onResult(DeviceRiskResult(false, failure.first, failure.second, null)) }
            return
        }
        state.riskInitializing = true
        mainHandler.postDelayed({
            state.riskInitializing = false
            state.riskConfig = config
            callback?.onResult(DeviceRiskResult(true, DeviceRiskCode.SUCCESS, "device risk is ready", null))
        }, config.readyDelayMs)
    }

    @JvmStatic
    fun getDeviceRiskTokenAsync(bizId: String, callback: (DeviceRiskTokenResult) -> Unit) {
        val start = System.nanoTime()
        val config = SdkCore.state.riskConfig
        val result = when {
            config == null -> DeviceRiskTokenResult(false, null, DeviceRiskCode.NOT_INITIALIZED, "device risk is not ready", null, 0)
            bizId.isBlank() -> DeviceRiskTokenResult(false, null, DeviceRiskCode.INVALID_BIZ_ID, "bizId is blank", null, 0)
            else -> {
                val data = DeviceRiskDataType.values().filter { it !in config.excludedDataTypes }
                    .joinToString("|") { "${it.name}=${deviceValue(it)}" }
                val token = MessageDigest.getInstance("SHA-256")
                    .digest("${config.appKey}|$bizId|$data".toByteArray()).toHex()
                DeviceRiskTokenResult(true, token, DeviceRiskCode.SUCCESS, "ok", null, (System.nanoTime() - start) / 1_000_000)
            }
        }
        mainHandler.post { callback(result) }
    }

    private fun deviceValue(type: DeviceRiskDataType): String = when (type) {
        DeviceRiskDataType.UNIQUE_DEVICE_DATA ->
            Settings.Secure.getString(getContext().contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
        DeviceRiskDataType.IDENTIFY_DEVICE_DATA -> Build.FINGERPRINT
        DeviceRiskDataType.BASIC_DEVICE_DATA -> "${Build.MANUFACTURER} ${Build.MODEL} ${Build.VERSION.RELEASE}"
        DeviceRiskDataType.EXTRA_DEVICE_DATA -> Locale.getDefault().toLanguageTag()
        DeviceRiskDataType.ALL_PRIVACY_DATA -> getContext().packageName
    }

    @JvmStatic
    fun generateRequestSignature(postParameters: Map<String, String>): RequestSignatureResult =
        SdkCore.generateRequestSignature(postParameters)

    @JvmStatic
    fun generateRequestSignatureJson(parameters: String?): RequestSignatureResult {
        val json = parameters?.takeIf { it.isNotBlank() }?.let { runCatching { JSONObject(it) }.getOrNull() }
            ?: return RequestSignatureResult(false, 0, "", "", RequestSignatureCode.INVALID_PARAMETERS, "parameters are not a JSON object")
        return SdkCore.generateRequestSignature(json.keys().asSequence().associateWith { json.get(it).toString() })
    }

    // The Cocos mapping renames response keys sent to Cocos; null clears it.
    @JvmStatic
    fun updateCocosFieldMapping(mapping: Map<String, String>?) {
        SdkCore.state.cocosFieldMapping = mapping
    }

    // The business mapping renames the param keys of logged business events; null clears it.
    @JvmStatic
    fun updateBusinessLogFieldMapping(mapping: Map<String, String>?) {
        SdkCore.state.businessLogFieldMapping = mapping
    }
}
