/*
 * Robolectric tests of device risk init, tokens, field mappings and logging through the RiskSdk
 * and DeviceRiskFacade entries. Init and token results arrive by callback on the main looper. Each
 * helper therefore starts a request, idles the looper and returns what the callback stored.
 */
package com.cydefen.beat

import android.os.Looper
import android.util.Log
import com.applovia.mediation.gamemoven.obf.AnalyticsBridge
import com.cydefen.beat.wrapper.AnalyticsFacade
import com.cydefen.beat.wrapper.DeviceRiskFacade
import com.cydefen.beat.wrapper.RiskCode
import com.cydefen.beat.wrapper.RiskConfig
import com.cydefen.beat.wrapper.RiskDataType
import com.cydefen.beat.wrapper.RiskResult
import com.cydefen.beat.wrapper.RiskSdk
import com.cydefen.beat.wrapper.TokenResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DeviceRiskTest {
    /**
     * Runs the main-looper tasks due within three seconds, which covers the delayed ready callback
     * of a device risk init.
     */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))

    private fun init(config: RiskConfig): RiskResult {
        var result: RiskResult? = null
        DeviceRiskFacade.initDeviceRisk(config) { result = it }
        settle()
        // Throws NullPointerException if no callback arrived while settling.
        return result!!
    }

    private fun token(bizId: String): TokenResult {
        var result: TokenResult? = null
        RiskSdk.getDeviceRiskTokenAsync(bizId) { result = it }
        settle()
        return result!!
    }

    @Test
    fun deviceRiskInitAndTokens() {
        assertSame(RuntimeEnvironment.getApplication(), RiskSdk.context)
        assertSame(RiskSdk.context, DeviceRiskFacade.getContext())
        // Before init, a token request is refused with NOT_INITIALIZED.
        assertEquals(RiskCode.NOT_INITIALIZED, token("login").code)
        // Consent has to be granted before init can succeed.
        RiskSdk.updateDeviceRiskConsent(true)
        RiskSdk.initDeviceRisk(RiskConfig(appKey = "key"))
        settle()
        assertTrue(RiskSdk.isDeviceRiskReady() && DeviceRiskFacade.isDeviceRiskReady())
        val login = token("login")
        assertTrue(login.success)
        var pay: TokenResult? = null
        DeviceRiskFacade.getDeviceRiskTokenAsync("pay") { pay = it }
        settle()
        // The same device gives a different token for each bizId.
        assertNotEquals(login.token, pay!!.token)
        // A blank bizId, such as a single space, gives INVALID_BIZ_ID.
        assertEquals(RiskCode.INVALID_BIZ_ID, token(" ").code)
    }

    @Test
    fun initFailuresAndExcludedTypes() {
        DeviceRiskFacade.updateDeviceRiskConsent(false)
        // Without consent, init fails with CONSENT_REQUIRED.
        assertEquals(RiskCode.CONSENT_REQUIRED, init(RiskConfig(appKey = "key")).code)
        DeviceRiskFacade.updateDeviceRiskConsent(true)
        // With consent given, enabled = false gives DISABLED.
        assertEquals(RiskCode.DISABLED, init(RiskConfig(enabled = false, appKey = "key")).code)
        // A blank appKey gives exactly this result: no success, INVALID_APP_KEY, that message and
        // null as the last field.
        assertEquals(RiskResult(false, RiskCode.INVALID_APP_KEY, "appKey is blank", null), init(RiskConfig(appKey = " ")))
        assertTrue(init(RiskConfig(appKey = "key")).success)
        val all = token("login").token
        // Excluding ALL_PRIVACY_DATA changes the data behind the token, so the token for the same
        // bizId changes.
        init(RiskConfig(appKey = "key", excludedDataTypes = setOf(RiskDataType.ALL_PRIVACY_DATA)))
        assertNotEquals(all, token("login").token)
    }

    @Test
    fun cocosMappingAloneClearsBusinessMapping() {
        // The business mapping renames lvl to level in logged params.
        DeviceRiskFacade.configureFieldMappings(business = mapOf("lvl" to "level"))
        AnalyticsFacade.logEvent("a", """{"lvl":1}""")
        // Passing only the first argument, the cocos mapping, also clears the business mapping, so
        // event b keeps lvl.
        DeviceRiskFacade.configureFieldMappings(mapOf("token" to "t"))
        AnalyticsFacade.logEvent("b", """{"lvl":1}""")
        AnalyticsFacade.flushEvents()
        assertEquals(listOf(setOf("level"), setOf("lvl")), AnalyticsBridge.delivered.map { it.params.keys })
    }

    @Test
    fun logsReachSdkLog() {
        val error = RuntimeException("x")
        // Each level goes to android.util.Log with the given tag, and e passes its throwable
        // along.
        RiskSdk.d("risk", "1"); RiskSdk.i("risk", "2"); RiskSdk.w("risk", "3"); RiskSdk.e("risk", "4", error)
        DeviceRiskFacade.d("risk", "5"); DeviceRiskFacade.i("risk", "6"); DeviceRiskFacade.w("risk", "7"); DeviceRiskFacade.e("risk", "8")
        val logs = ShadowLog.getLogsForTag("risk")
        assertEquals(listOf(Log.DEBUG, Log.INFO, Log.WARN, Log.ERROR).let { it + it }, logs.map { it.type })
        assertEquals((1..8).map { "$it" }, logs.map { it.msg })
        assertSame(error, logs[3].throwable)
    }
}
