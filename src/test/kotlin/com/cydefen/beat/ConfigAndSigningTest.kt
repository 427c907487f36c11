/*
 * Robolectric tests of request signing, the start-up config, and the holders and providers that
 * read it, run on the example app. Signatures are checked against an HMAC-SHA256 computed here
 * from the example app secret. Several tests call TangoPop.init again with the running config plus
 * one extra argument, which changes shared SDK state that later reads see.
 */
package com.cydefen.beat

import android.content.Context
import android.os.Build
import com.applovia.mediation.gamemoven.IAliLogParamsBuilder
import com.applovia.mediation.gamemoven.bridge.IConverterDelegate
import com.cydefen.beat.wrapper.AnalyticsKeyProvider
import com.cydefen.beat.wrapper.AnalyticsKeysProvider
import com.cydefen.beat.wrapper.ConfigStringsHolder
import com.cydefen.beat.wrapper.ConverterRegistry
import com.cydefen.beat.wrapper.DeviceRiskFacade
import com.cydefen.beat.wrapper.ExtraParamsHolder
import com.cydefen.beat.wrapper.KeyNamesHolder
import com.cydefen.beat.wrapper.LocaleStringProvider
import com.cydefen.beat.wrapper.RemoteStringProvider
import com.cydefen.beat.wrapper.RiskSdk
import com.cydefen.beat.wrapper.SdkConfigFactory
import com.cydefen.beat.wrapper.SdkSettings
import com.cydefen.beat.wrapper.SdkStatusWrapper
import com.cydefen.beat.wrapper.SignatureCode
import com.cydefen.beat.wrapper.SignatureResult
import com.cydefen.beat.wrapper.WrapperBaseConverter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

@RunWith(RobolectricTestRunner::class)
class ConfigAndSigningTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The shared TangoPop instance, already initialized by the example app's start-up.
     */
    private val pop = TangoPop.getInstance()

    // The expected sign for the example app's app_secret and the result's nonce and timestamp.
    private fun sign(sortedParams: String, r: SignatureResult): String =
        Mac.getInstance("HmacSHA256").run {
            init(SecretKeySpec("example-app-secret".toByteArray(), "HmacSHA256"))
            // The caller passes the params already sorted by key, and nonce and timestamp from the
            // result are appended. For example, uid=7 and amount=5 give
            // "amount=5&uid=7&nonce=<nonce>&timestamp=<ts>". Each digest byte is written as two
            // lowercase hex digits.
            doFinal("$sortedParams&nonce=${r.nonce}&timestamp=${r.timestamp}".toByteArray())
        }.joinToString("") { "%02x".format(it) }

    @Test
    fun requestsAreSignedThroughEveryEntry() {
        val params = mapOf("uid" to "7", "amount" to "5")
        // The core result is the baseline; each wrapper entry below must give SUCCESS and a sign
        // that is valid for its own nonce and timestamp.
        val core = pop.generateRequestSignature(params)
        assertTrue(core.success)
        // The JSON entry sends amount as the number 5, yet its sign must match the one for the
        // string "5".
        val results = listOf(
            SignatureResult.fromCore(core),
            RiskSdk.generateRequestSignature(params),
            DeviceRiskFacade.generateRequestSignature(params),
            DeviceRiskFacade.generateRequestSignatureJson("""{"uid":"7","amount":5}"""),
        )
        results.forEach {
            assertEquals(SignatureCode.SUCCESS, it.errorCode)
            assertEquals(sign("amount=5&uid=7", it), it.sign)
            // Changing one value changes the sign.
            assertNotEquals(sign("amount=6&uid=7", it), it.sign)
        }
    }

    @Test
    fun signingErrorsKeepTheirCodeName() {
        // An empty map is refused with INVALID_PARAMETERS.
        assertEquals(SignatureCode.INVALID_PARAMETERS, RiskSdk.generateRequestSignature(emptyMap()).errorCode)
        // A JSON array, which is not an object, is refused the same way, with success false.
        val json = DeviceRiskFacade.generateRequestSignatureJson("[1]")
        assertEquals(SignatureCode.INVALID_PARAMETERS, json.errorCode)
        assertEquals(false, json.success)
    }

    @Test
    fun configRenamesAndDefaults() {
        val config = pop.config
        // ExampleApp's positional arguments land in these named fields.
        assertEquals("banner-unit", config.applovinBannerAdUnitId)
        assertEquals("adjust-token", config.adjustAppToken)
        assertEquals("example-key-id", config.aliLogAccessKeyId)
        // commit() writes synchronously, so applyDefaults below sees the remote value.
        app.getSharedPreferences("remote_config", Context.MODE_PRIVATE).edit()
            .putString("deviceIdSpFileName", "remote_device_file").commit()
        // A value in the remote_config preferences overrides even a non-null local one, while a
        // null key falls back to zd_device_id.
        val merged = SdkConfigFactory.applyDefaults(config.copy(deviceIdSpFileName = "local", deviceIdSpKey = null))
        assertEquals("remote_device_file", merged.deviceIdSpFileName)
        assertEquals("zd_device_id", merged.deviceIdSpKey)
    }

    @Test
    fun keysLandInTheirOwnFields() {
        // The first two arguments fill softwareName and nation; keys that are not passed keep
        // their defaults, such as machineyang4id.
        val logKeys = AnalyticsKeysProvider.buildAliLogKeys("app_name", "country", adCoefficient = "coef")
        assertEquals(listOf("app_name", "country", "machineyang4id", "releaseyang4tag", "coef"),
            listOf(logKeys.softwareName, logKeys.nation, logKeys.machineId, logKeys.releaseTag, logKeys.adCoefficient))
        // AnalyticsKeyProvider and AnalyticsKeysProvider must build equal keys.
        assertEquals(logKeys, AnalyticsKeyProvider.buildAliLogKeys("app_name", "country", adCoefficient = "coef"))
        val events = AnalyticsKeyProvider.buildEventNames(adPlayError = "ad_error")
        assertEquals(AnalyticsKeysProvider.buildEventNames(adPlayError = "ad_error"), events)
        assertEquals(listOf("ayang4ssInit", "ad_error", "user_init_adjust"),
            listOf(events.adjustInit, events.adPlayError, events.adjustInitStart))
        val params = AnalyticsKeysProvider.buildParamKeys(adError = "err")
        assertEquals(params, AnalyticsKeyProvider.buildParamKeys(adError = "err"))
        assertEquals(listOf("adyang4ru", "err"), listOf(params.adRevenue, params.adError))
    }

    @Test
    fun holdersReadTheStartUpConfig() {
        // The holders expose values from the example app's start-up config and the default key
        // names.
        assertTrue(SdkStatusWrapper.isInitialized())
        assertEquals(SdkSettings.getSdkVersion(), SdkStatusWrapper.sdkVersion)
        assertEquals(listOf("zd_device_config", "zd_device_id"),
            listOf(ConfigStringsHolder.primaryKeyName, ConfigStringsHolder.secondaryKeyName))
        assertEquals(listOf("ayang4ssInit", "adyang4ru", "ad_revenue_coefficient"),
            listOf(KeyNamesHolder.eventKey, KeyNamesHolder.paramKey, KeyNamesHolder.coefficientKey))
        // Extra params stay empty until an init passes an aliLogParamsBuilder; the map that
        // builder returns is given back from then on.
        assertEquals(emptyMap<String, Any>(), ExtraParamsHolder.extraParams())
        pop.init(app, pop.config, aliLogParamsBuilder = IAliLogParamsBuilder { mapOf("player" to "p1") })
        assertEquals(mapOf("player" to "p1"), ExtraParamsHolder.extraParams())
    }

    /**
     * An empty converter is enough, because the test only checks that the same map comes back.
     */
    class CoinConverter : WrapperBaseConverter()

    @Test
    fun appConvertersComeBack() {
        val converters = mapOf("coin" to CoinConverter())
        val delegate = object : IConverterDelegate {
            override fun getAppConverters() = converters
        }
        pop.init(app, pop.config, converterDelegate = delegate)
        /**
         * The registry keeps the delegate object itself, and appConverters returns the map that
         * delegate gives.
         */
        assertSame(delegate, ConverterRegistry.converterManager().delegate)
        assertEquals(converters, ConverterRegistry.appConverters())
    }

    @Test
    fun settingsAndStrings() {
        // These come from the example app's config; version code and build type both read 1 here.
        assertEquals(listOf("Beat Example", 1, 1, app.packageName),
            listOf(SdkSettings.getAppName(), SdkSettings.getVersionCode(), SdkSettings.getBuildType(), SdkSettings.getPackageName()))
        assertEquals(listOf(Build.VERSION.RELEASE, Build.MODEL, Build.MANUFACTURER),
            listOf(SdkSettings.getOsVersion(), SdkSettings.getDeviceModel(), SdkSettings.getManufacturer()))
        // The install channel stays empty until an installer package is recorded for the app.
        assertEquals("", SdkSettings.getInstallChannel())
        @Suppress("DEPRECATION") app.packageManager.setInstallerPackageName(app.packageName, "store.example")
        assertEquals("store.example", SdkSettings.getInstallChannel())
        assertEquals(listOf("Play", "Later", "Never"), listOf(LocaleStringProvider.getPrimaryText(),
            LocaleStringProvider.getSecondaryText(), LocaleStringProvider.getTertiaryText()))
        // getLocale gives the first locale of the app's resource configuration.
        assertEquals(app.resources.configuration.locales[0], LocaleStringProvider.getLocale())
        assertEquals(listOf("example-app-key", "example-app-secret", "example-channel"), listOf(
            RemoteStringProvider.getAppKey(), RemoteStringProvider.getAppSecret(), RemoteStringProvider.getChannelId()))
        // The server URL is a file: URL, which the hot update tests in ToolsTest rely on.
        assertTrue(RemoteStringProvider.getServerUrl().startsWith("file:"))
    }
}
