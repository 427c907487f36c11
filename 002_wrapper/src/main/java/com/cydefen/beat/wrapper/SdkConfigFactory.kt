/*
 * Builds an SDKConfig from explicit ad, attribution, logging, social and app values, then can pass
 * it through the remote loader and restore the device id storage names. createConfig maps each
 * argument one to one, renaming a few. applyDefaults takes an existing config, so it runs after
 * createConfig. Both share the two fallback constants, so a caller who relies on the parameter
 * defaults and one who passes nulls end up with the same storage names.
 */
package com.cydefen.beat.wrapper

import android.app.Application
import com.applovia.mediation.gamemoven.AnalyticsKeysConfig
import com.applovia.mediation.gamemoven.SDKConfig
import com.applovia.mediation.gamemoven.obf.RemoteConfigLoader

object SdkConfigFactory {
    /**
     * Fallback storage file and key names for the device id. They serve as parameter defaults and
     * as replacements after the remote step.
     */
    private const val DEFAULT_DEVICE_ID_SP_FILE_NAME = "zd_device_config"
    private const val DEFAULT_DEVICE_ID_SP_KEY = "zd_device_id"

    fun createConfig(
        application: Application,
        // AppLovin SDK key and ad unit IDs
        applovinSdkKey: String,
        applovinBannerUnit: String,
        applovinInterstitialUnit: String,
        applovinRewardItem: String,
        applovinRewardCash: String,
        adjustAppId: String,
        aliLogEndpoint: String,
        aliLogProject: String,
        aliLogLogstore: String,
        aliLogProgramLogstore: String,
        aliLogAccessKeyID: String,
        aliLogAccessKeySecret: String,
        logType: String,
        facebookAppId: String,
        facebookClientToken: String,
        facebookAutoInit: String,
        facebookAutoEvents: String,
        appName: String,
        packageName: String,
        versionName: String,
        versionCode: Int,
        debugMode: Boolean = false,
        sdkLogEnabled: Boolean = false,
        analyticsKeys: AnalyticsKeysConfig = AnalyticsKeysConfig(),
        deviceIdSpFileName: String? = DEFAULT_DEVICE_ID_SP_FILE_NAME,
        deviceIdSpKey: String? = DEFAULT_DEVICE_ID_SP_KEY,
    ): SDKConfig {
        // Argument names differ from field names in places: adjustAppId becomes adjustAppToken,
        // aliLogAccessKeyID becomes aliLogAccessKeyId, and the unit arguments gain an AdUnitId
        // suffix. Explicit nulls for the device id names pass through here unchanged; only
        // applyDefaults replaces them.
        return SDKConfig(
            applovinSdkKey = applovinSdkKey,
            applovinBannerAdUnitId = applovinBannerUnit,
            applovinInterstitialAdUnitId = applovinInterstitialUnit,
            applovinRewardItemAdUnitId = applovinRewardItem,
            applovinRewardCashAdUnitId = applovinRewardCash,
            adjustAppToken = adjustAppId,
            aliLogEndpoint = aliLogEndpoint,
            aliLogProject = aliLogProject,
            aliLogLogstore = aliLogLogstore,
            aliLogProgramLogstore = aliLogProgramLogstore,
            aliLogAccessKeyId = aliLogAccessKeyID,
            aliLogAccessKeySecret = aliLogAccessKeySecret,
            logType = logType,
            facebookAppId = facebookAppId,
            facebookClientToken = facebookClientToken,
            facebookAutoInit = facebookAutoInit,
            facebookAutoEvents = facebookAutoEvents,
            appName = appName,
            packageName = packageName,
            versionName = versionName,
            versionCode = versionCode,
            debugMode = debugMode,
            sdkLogEnabled = sdkLogEnabled,
            analyticsKeys = analyticsKeys,
            deviceIdSpFileName = deviceIdSpFileName,
            deviceIdSpKey = deviceIdSpKey,
        )
    }

    // Merges remote settings and fills in the default device id storage names.
    fun applyDefaults(config: SDKConfig): SDKConfig {
        // The config goes through the remote loader first, so the null checks below apply to what
        // it returns rather than to the input.
        val configWithRemote = RemoteConfigLoader.withRemoteConfig(config)
        // The copy keeps every other field as returned and only fills null device id names. For
        // example, a null deviceIdSpKey becomes zd_device_id, while a non-null key is kept.
        return configWithRemote.copy(
            deviceIdSpFileName = configWithRemote.deviceIdSpFileName ?: DEFAULT_DEVICE_ID_SP_FILE_NAME,
            deviceIdSpKey = configWithRemote.deviceIdSpKey ?: DEFAULT_DEVICE_ID_SP_KEY
        )
    }
}
