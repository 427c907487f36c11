// Stand-in for the core SDK's start-up state, signing and config sources, which no registry serves.
package com.applovia.mediation.gamemoven.obf

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.applovia.mediation.gamemoven.AnalyticsKeysConfig
import com.applovia.mediation.gamemoven.IAliLogParamsBuilder
import com.applovia.mediation.gamemoven.ICocosCallback
import com.applovia.mediation.gamemoven.IUICallback
import com.applovia.mediation.gamemoven.SDKConfig
import com.applovia.mediation.gamemoven.bridge.BaseConverter
import com.applovia.mediation.gamemoven.bridge.ConverterManager
import com.applovia.mediation.gamemoven.bridge.IConverterDelegate
import com.applovia.mediation.gamemoven.deviceRisk.DeviceRiskConfig
import com.applovia.mediation.gamemoven.requestsign.RequestSignatureCode
import com.applovia.mediation.gamemoven.requestsign.RequestSignatureResult
import java.security.SecureRandom
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

internal fun ByteArray.toHex(): String = joinToString("") { "%02x".format(it) }

// Where the stand-in delivers its results.
internal val mainHandler by lazy { Handler(Looper.getMainLooper()) }

// What one start-up of the core holds besides its arguments.
internal class CoreState {
    var currentActivity: Activity? = null
    var riskConsent = false
    var riskInitializing = false
    var riskConfig: DeviceRiskConfig? = null
    var cocosFieldMapping: Map<String, String>? = null
    var businessLogFieldMapping: Map<String, String>? = null
}

object SdkCore {
    @Volatile
    var isInitialized: Boolean = false
        private set

    private var app: Application? = null
    private var config: SDKConfig? = null
    private var cocos: ICocosCallback? = null
    private var ui: IUICallback? = null
    private var aliLog: IAliLogParamsBuilder? = null
    private var coefficient = 1.0
    internal var converterManager: ConverterManager? = null
    internal var state = CoreState()

    fun init(
        app: Application,
        config: SDKConfig,
        cocos: ICocosCallback?,
        ui: IUICallback?,
        aliLog: IAliLogParamsBuilder?,
        converter: IConverterDelegate?,
    ) {
        this.app = app
        this.config = config
        this.cocos = cocos
        this.ui = ui
        this.aliLog = aliLog
        converterManager = ConverterManager(converter)
        state = CoreState()
        isInitialized = true
    }

    fun getContext(): Context = app ?: throw IllegalStateException("SDK is not initialized")
    fun getConfig(): SDKConfig = config ?: throw IllegalStateException("SDK is not initialized")
    fun getCocosCallback(): ICocosCallback? = cocos
    fun getUICallback(): IUICallback? = ui
    fun getAliLogParamsBuilder(): IAliLogParamsBuilder? = aliLog
    fun getConverterDelegate(): IConverterDelegate? = converterManager?.delegate
    fun getAdRevenueCoefficient(): Double = coefficient
    fun setAdRevenueCoefficient(coefficient: Double) {
        this.coefficient = coefficient
    }

    // sign = hex HMAC-SHA256 (key: app_secret) of "k=v&..." sorted by key, then "&nonce=..&timestamp=..".
    fun generateRequestSignature(params: Map<String, String>): RequestSignatureResult {
        fun fail(code: RequestSignatureCode, message: String) = RequestSignatureResult(false, 0, "", "", code, message)
        if (!isInitialized) return fail(RequestSignatureCode.SDK_NOT_INITIALIZED, "SDK is not initialized")
        if (params.isEmpty() || params.keys.any { it.isBlank() }) {
            return fail(RequestSignatureCode.INVALID_PARAMETERS, "parameters are empty or have a blank key")
        }
        val secret = SdkUtils.getAppSecret()
        if (secret.isBlank()) return fail(RequestSignatureCode.NATIVE_SIGN_FAILED, "app secret is not configured")
        val timestamp = System.currentTimeMillis() / 1000
        val nonce = ByteArray(16).also { SecureRandom().nextBytes(it) }.toHex()
        val text = params.toSortedMap().entries.joinToString("&") { "${it.key}=${it.value}" } +
            "&nonce=$nonce&timestamp=$timestamp"
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(secret.toByteArray(), "HmacSHA256")) }
        val sign = mac.doFinal(text.toByteArray()).toHex()
        return RequestSignatureResult(true, timestamp, nonce, sign, RequestSignatureCode.SUCCESS, "")
    }
}

object AnalyticsKeyFactory {
    fun createEventNames(
        adjustInit: String,
        adPlayStart: String,
        adPlayFinish: String,
        adPlayError: String,
        adjustInitStart: String = "user_init_adjust",
    ) = AnalyticsKeysConfig.EventNames(adjustInit, adPlayStart, adPlayFinish, adPlayError, adjustInitStart)

    fun createParamKeys(adRevenue: String, adType: String, adError: String, adRevenueCoefficient: String) =
        AnalyticsKeysConfig.ParamKeys(adRevenue, adType, adError, adRevenueCoefficient)

    fun createAliLogKeys(
        softwareName: String, nation: String, machineId: String, deviceType: String, networkType: String,
        eventTimestamp: String, zoneOffset: String, eventId: String, sessionId: String, activityTitle: String,
        activityTime: String, activityVariety: String, releasePackage: String, framework: String,
        playerId: String, version: String, releaseTag: String, adCoefficient: String,
    ) = AnalyticsKeysConfig.AliLogKeys(
        softwareName, nation, machineId, deviceType, networkType, eventTimestamp, zoneOffset, eventId, sessionId,
        activityTitle, activityTime, activityVariety, releasePackage, framework, playerId, version, releaseTag,
        adCoefficient,
    )
}

object ConfigSource {
    fun isInitialized(): Boolean = SdkCore.isInitialized
    val sdkVersion: String get() = SdkUtils.getSdkVersion()
    val primaryKeyName: String get() = SdkCore.getConfig().deviceIdSpFileName.orEmpty()
    val secondaryKeyName: String get() = SdkCore.getConfig().deviceIdSpKey.orEmpty()
    val eventKey: String get() = SdkCore.getConfig().analyticsKeys.eventNames.adjustInit
    val paramKey: String get() = SdkCore.getConfig().analyticsKeys.paramKeys.adRevenue
    val coefficientKey: String get() = SdkCore.getConfig().analyticsKeys.paramKeys.adRevenueCoefficient
    fun getExtraParams(): Map<String, Any> = SdkCore.getAliLogParamsBuilder()?.build() ?: emptyMap()
}

object RemoteConfigLoader {
    // The cached remote settings are the string entries of SharedPreferences "remote_config";
    // before start-up there is no cache.
    fun withRemoteConfig(config: SDKConfig): SDKConfig {
        if (!SdkCore.isInitialized) return config
        val remote = SdkCore.getContext().getSharedPreferences("remote_config", Context.MODE_PRIVATE).all
        return config.copy(
            deviceIdSpFileName = remote["deviceIdSpFileName"] as? String ?: config.deviceIdSpFileName,
            deviceIdSpKey = remote["deviceIdSpKey"] as? String ?: config.deviceIdSpKey,
        )
    }
}

object ConverterSource {
    fun getConverterManager(): ConverterManager =
        SdkCore.converterManager ?: throw IllegalStateException("SDK is not initialized")

    fun getAppConverters(): Map<String, BaseConverter> =
        SdkCore.converterManager?.delegate?.getAppConverters() ?: emptyMap()
}

object ActivityWatcher {
    @Volatile
    internal var currentScreen: String? = null

    fun trackResumed(activity: Activity) {
        currentScreen = activity.javaClass.name
    }

    fun trackCleared() {
        currentScreen = null
    }
}
