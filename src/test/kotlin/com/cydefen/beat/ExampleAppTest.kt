/*
 * Robolectric tests of what ExampleApp sets up and of device_risk requests from the game side.
 * Replies to those requests reach the game through the app's cocos callback and are read back from
 * its log.
 */
package com.cydefen.beat

import android.os.Looper
import com.applovia.mediation.gamemoven.bridge.cocos.CocosNativeParams
import com.cydefen.beat.example.ExampleApp
import com.cydefen.beat.wrapper.DeviceRiskBridgeSupport
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration

// Boots ExampleApp, the example app, as the application of the run.
@RunWith(RobolectricTestRunner::class)
class ExampleAppTest {
    /**
     * The cast fails with ClassCastException if the run boots any other Application class.
     */
    private val app: ExampleApp = RuntimeEnvironment.getApplication() as ExampleApp

    /**
     * Parses each logged "cocos device_risk <json>" reply as a JSON object, in arrival order.
     */
    private fun cocosReplies() = ShadowLog.getLogsForTag(ExampleApp.TAG)
        .map { it.msg }.filter { it.startsWith("cocos device_risk ") }
        .map { JSONObject(it.removePrefix("cocos device_risk ")) }

    @Test
    fun startUpKeepsWhatTheAppPassed() {
        val pop = TangoPop.getInstance()
        assertTrue(pop.isInitialized)
        assertSame(app, pop.context)
        assertEquals("interstitial-unit", pop.config.applovinInterstitialAdUnitId)
        assertNotNull(pop.cocosCallback)
        pop.setAdRevenueCoefficient(1.5)
        // A coefficient set through TangoPop reads back unchanged.
        assertEquals(1.5, pop.getAdRevenueCoefficient(), 0.0)
    }

    @Test
    fun cocosDeviceRiskRequestRepliesWithToken() {
        DeviceRiskBridgeSupport.handle(CocosNativeParams("device_risk", """{"biz_id":"login"}"""))
        DeviceRiskBridgeSupport.handle(CocosNativeParams("device_risk", """{"biz_id":" "}"""))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val replies = cocosReplies()
        // The reply for the blank bizId comes first, before the reply for login.
        assertEquals("INVALID_BIZ_ID", replies[0].getString("error_code"))
        assertTrue(replies[1].getBoolean("success"))
        // The token is 64 characters long, the length of a SHA-256 digest written in hex.
        assertEquals(64, replies[1].getString("token").length)
    }

    @Test
    fun cocosBridgeRepliesInitFailureAndSkipsInitWhenReady() {
        // A second request while the first init is pending: the vendor refuses that init.
        DeviceRiskBridgeSupport.handle(CocosNativeParams("device_risk", """{"biz_id":"a"}"""))
        DeviceRiskBridgeSupport.handle(CocosNativeParams("device_risk", """{"biz_id":"b"}"""))
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()
        // After idle(), only request b has replied, with its refused init; request a is still
        // waiting for the delayed ready.
        assertEquals("INITIALIZING", cocosReplies().single().getString("error_code"))
        looper.idleFor(Duration.ofSeconds(3))
        // Ready now: the token comes without waiting for another init.
        DeviceRiskBridgeSupport.handle(CocosNativeParams("device_risk", """{"biz_id":"c"}"""))
        looper.idle()
        // Replies in order: b failed, then a and c got tokens.
        assertEquals(listOf(false, true, true), cocosReplies().map { it.getBoolean("success") })
    }
}
