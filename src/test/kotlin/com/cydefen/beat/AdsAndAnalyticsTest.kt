/*
 * Robolectric tests of the ad and analytics facades, activity tracking and error reporting, run on
 * the example app's start-up. Results are read from shared state: log lines under the AdManager
 * tag, AnalyticsBridge.delivered and the main looper. The looper must be idled for posted loads to
 * finish, and analytics events reach AnalyticsBridge only on flushEvents.
 */
package com.cydefen.beat

import android.app.Activity
import android.os.Looper
import com.applovia.mediation.gamemoven.GameSDK
import com.applovia.mediation.gamemoven.ads.AdType
import com.applovia.mediation.gamemoven.analytics.AnalyticsType
import com.applovia.mediation.gamemoven.obf.AdManager
import com.applovia.mediation.gamemoven.obf.AnalyticsBridge
import com.cydefen.beat.wrapper.ActivityTracker
import com.cydefen.beat.wrapper.AdDisplayManager
import com.cydefen.beat.wrapper.AdFacade
import com.cydefen.beat.wrapper.AdTypeParser
import com.cydefen.beat.wrapper.AnalyticsFacade
import com.cydefen.beat.wrapper.ErrorReporter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AdsAndAnalyticsTest {
    /**
     * setup() drives the activity to resumed, which makes it the SDK's current activity through
     * the app's lifecycle callbacks.
     */
    private fun resumedActivity() = Robolectric.buildActivity(Activity::class.java).setup()
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * Counts the load requests for one ad type by the "load <name> " prefix of its log lines.
     */
    private fun loads(type: AdType) = ShadowLog.getLogsForTag("AdManager").count { it.msg.startsWith("load ${type.name} ") }

    @Test
    fun adsLoadShowAndEarn() {
        // Ads load only while an activity is current, so one is resumed first.
        resumedActivity()
        AdFacade.loadAd()
        AdFacade.loadAd("item_reward")
        idle()
        assertTrue(AdFacade.isAdReady())
        // Of the three showAd calls, two lead to play-start events, and both dismissals lead to
        // play-finish events, as the event list below shows.
        AdFacade.showAd()
        AdFacade.showAd("item_reward")
        AdFacade.setShowing(false)
        AdFacade.showAd("item_reward")
        AdFacade.dismissAd("item_reward")
        AdFacade.dismissAd()
        assertFalse(AdFacade.isAdReady())
        val item = AdFacade.getAdRevenue(AdType.item_reward)!!
        // Revenue for a null type is the sum over all types, here item_reward plus interstitial,
        // within 1e-9.
        assertEquals(item + AdFacade.getAdRevenue(AdType.interstitial)!!, AdFacade.getAdRevenue(null)!!, 1e-9)
        AnalyticsFacade.flushEvents()
        val events = AnalyticsBridge.delivered
        assertEquals(listOf("ayang4ssPlay", "ayang4ssPlay", "ayang4sf", "ayang4sf"), events.map { it.name })
        // events[2] is the first finish event, from dismissing item_reward, and it carries that
        // revenue under the adyang4ru param key.
        assertEquals(item, events[2].params["adyang4ru"])
        // The used-up interstitial is loaded again instead of shown.
        AdFacade.showAd()
        // Two loads: the first loadAd plus the reload triggered by the last showAd.
        assertEquals(2, loads(AdType.interstitial))
        assertEquals(AdType.cash_reward, AdTypeParser.parse("cash_reward"))
        // A name that matches no AdType gives null instead of throwing.
        assertNull(AdTypeParser.parse("video"))
    }

    @Test
    fun checkAdReadyLoadsOnlyWhenNeeded() {
        // With no current activity the check is false and starts no load.
        assertFalse(AdDisplayManager.checkAdReady(AdType.cash_reward))
        assertEquals(0, loads(AdType.cash_reward))
        resumedActivity()
        assertFalse(AdDisplayManager.checkAdReady(AdType.cash_reward))
        // Once an activity is current, a check that finds no ad starts a load.
        assertTrue(AdManager.rewardCashAd!!.isLoading)
        assertFalse(AdDisplayManager.checkAdReady(AdType.cash_reward))
        // A check while that load is still running starts no second load.
        assertEquals(1, loads(AdType.cash_reward))
        idle()
        // Idling the looper finishes the load, so the ad is now ready.
        assertTrue(AdDisplayManager.checkAdReady(AdType.cash_reward))
    }

    @Test
    fun analyticsEventsReachTheBackEndOnFlush() {
        AnalyticsFacade.startSession()
        AnalyticsFacade.trackEvent("open")
        AnalyticsFacade.trackEventWithParams("level", mapOf("n" to 3))
        AnalyticsFacade.trackEventWithType("buy", mapOf("sku" to "gem"), AnalyticsType.Adjust)
        AnalyticsFacade.trackCustomEvent("custom", mapOf("k" to "v"))
        AnalyticsFacade.logEvent("log", """{"a":1}""")
        AnalyticsFacade.logEventWithType("ali", null, AnalyticsType.AliLog)
        AnalyticsFacade.trackItemEvent("coins", "gold", 5.0, AnalyticsType.Facebook)
        AnalyticsFacade.setUserProperty("tier", "gold")
        AnalyticsFacade.setUserProperty("vip", "1")
        AnalyticsFacade.setUserProperty("vip", null)
        // Nothing reaches the back end before flushEvents.
        assertTrue(AnalyticsBridge.delivered.isEmpty())
        AnalyticsFacade.flushEvents()
        val events = AnalyticsBridge.delivered
        // Events keep their call order and default to type All. logEvent parses its JSON into
        // params, a null param string gives an empty map, and trackItemEvent sends item and value
        // params.
        assertEquals(listOf("open", "level", "buy", "custom", "log", "ali", "coins"), events.map { it.name })
        assertEquals(listOf(emptyMap(), mapOf("n" to 3), mapOf("sku" to "gem"), mapOf("k" to "v"), mapOf("a" to 1),
            emptyMap(), mapOf("item" to "gold", "value" to 5.0)), events.map { it.params })
        assertEquals(listOf(AnalyticsType.All, AnalyticsType.All, AnalyticsType.Adjust, AnalyticsType.All,
            AnalyticsType.All, AnalyticsType.AliLog, AnalyticsType.Facebook), events.map { it.type })
        // Every event carries the one session id set by startSession.
        assertEquals(1, events.map { it.sessionId!! }.toSet().size)
        // Setting a property to null removes it, so vip is gone.
        assertEquals(mapOf("tier" to "gold"), AnalyticsBridge.userProperties)
    }

    @Test
    fun activityTrackingFollowsTheCurrentActivity() {
        val first = resumedActivity()
        assertSame(first.get(), GameSDK.getCurrentActivity())
        first.pause()
        assertNull(GameSDK.getCurrentActivity())
        first.resume()
        // A pause of an activity that is no longer current keeps the current one.
        val second = resumedActivity()
        first.pause()
        assertSame(second.get(), GameSDK.getCurrentActivity())
        ActivityTracker.clearCurrentActivity()
        assertNull(GameSDK.getCurrentActivity())
    }

    @Test
    fun errorReportsNameTheScreen() {
        resumedActivity()
        // Reports go to Log under the SdkUtils tag in call order; a crash report names the class
        // of the current activity.
        ErrorReporter.reportCrash("at Game.kt:1", "boom", "native")
        ActivityTracker.clearCurrentActivity()
        // With no current activity the report reads "crash on no screen".
        ErrorReporter.reportThrowable(IllegalStateException("bad state"))
        ErrorReporter.logMessage("saved")
        val logs = ShadowLog.getLogsForTag("SdkUtils").map { it.msg }
        assertTrue(logs[0].contains(Activity::class.java.name) && logs[0].contains("boom"))
        assertTrue(logs[1].startsWith("crash on no screen") && logs[1].contains("bad state"))
        assertTrue(logs[2].endsWith("saved"))
    }
}
