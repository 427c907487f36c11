/*
 * Robolectric tests of the hot update check, URL opening, vibration, AES text encryption and the
 * push channel. Hot update results come through callbacks, so waitFor polls while idling the main
 * looper, and check turns a callback into a returned pair.
 */
package com.cydefen.beat

import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.os.Vibrator
import com.applovia.mediation.gamemoven.utils.VibratorType
import com.applovia.mediation.gamemoven.utils.hotupdate.HotUpdateConfig
import com.cydefen.beat.wrapper.AesCipher
import com.cydefen.beat.wrapper.HotUpdateHelper
import com.cydefen.beat.wrapper.UrlOpener
import com.cydefen.beat.wrapper.VibrationManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ToolsTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun waitFor(done: () -> Boolean) {
        // Up to 250 rounds with a 20 ms sleep each, about five seconds in all; each round idles
        // the main looper so posted callbacks run, and the test fails if done() never becomes
        // true.
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        fail("timed out")
    }

    private fun check(run: ((Boolean, String?) -> Unit) -> Unit): Pair<Boolean, String?> {
        var result: Pair<Boolean, String?>? = null
        // Stores the two callback arguments as a pair for waitFor to see.
        run { updated, detail -> result = updated to detail }
        waitFor { result != null }
        return result!!
    }

    @Test
    fun hotUpdateFindsANewVersion() {
        // The example app's server_url is this folder.
        File("target/example-update-server").apply { mkdirs() }
            .resolve("version.manifest").writeText("""{"version":"${System.nanoTime()}"}""")
        // No path is known before an update has been found.
        assertNull(HotUpdateHelper.getHotUpdatePath(app))
        val folder = File(app.filesDir, "hotupdate").path
        // The first check finds the fresh version and reports the hotupdate folder under filesDir,
        // which is then returned as the path.
        assertEquals(true to folder, check { HotUpdateHelper.checkHotUpdate(app, it) })
        assertEquals(folder, HotUpdateHelper.getHotUpdatePath(app))
        // A second check against the same version reports no update and no detail.
        assertEquals(false to null, check { HotUpdateHelper.checkHotUpdate(app, it) })
        // A manifest URL that does not exist gives no update and a message that names
        // version.manifest.
        val missing = HotUpdateHelper.createHotUpdateManager(HotUpdateConfig("file:target/none/version.manifest", folder))
        val (updated, message) = check { missing.check(it) }
        assertFalse(updated)
        assertTrue(message!!.contains("version.manifest"))
    }

    @Test
    fun hotUpdateRunsWithoutOnComplete() {
        File("target/example-update-server").apply { mkdirs() }
            .resolve("version.manifest").writeText("""{"version":"${System.nanoTime()}"}""")
        // Without onComplete the check still runs and records the path.
        HotUpdateHelper.checkHotUpdate(app)
        waitFor { HotUpdateHelper.getHotUpdatePath(app) != null }
    }

    @Test
    fun urlsOpenOnceUntilReset() {
        UrlOpener.reset()
        UrlOpener.openUrl("https://example.com/a")
        // A second openUrl before reset opens nothing.
        UrlOpener.openUrl("https://example.com/b")
        val started = shadowOf(app)
        val intent = started.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://example.com/a", intent.dataString)
        // NEW_TASK is set, which starting an activity from a non-activity context needs.
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        assertNull(started.nextStartedActivity)
        UrlOpener.reset()
        UrlOpener.openUrl("https://example.com/b")
        assertEquals("https://example.com/b", started.nextStartedActivity.dataString)
    }

    @Test
    fun vibrationFollowsTheType() {
        val vibrator = shadowOf(app.getSystemService(Vibrator::class.java))
        // LIGHT vibrates for a shorter time than HEAVY.
        VibrationManager.vibrate(VibratorType.LIGHT)
        val light = vibrator.milliseconds
        VibrationManager.vibrate(VibratorType.HEAVY)
        assertTrue(vibrator.isVibrating)
        assertTrue(vibrator.milliseconds > light)
    }

    @Test
    fun aesRoundTripAndBadInput() {
        assertEquals("héllo, 玩家 1", AesCipher.decrypt(AesCipher.encrypt("héllo, 玩家 1")))
        // Input that is not Base64, or Base64 that is not valid ciphertext, decrypts to an empty
        // string.
        assertEquals("", AesCipher.decrypt("not base64 !"))
        assertEquals("", AesCipher.decrypt("AAAA"))
    }

    @Test
    fun pushChannelIsCreated() {
        val notifications = app.getSystemService(NotificationManager::class.java)!!
        // ExampleApp's start-up created this channel from its push config.
        assertEquals("Example news", notifications.getNotificationChannel("example_news").name)
        // Without a configured framework the default channel is named after the app.
        TangoPush.config = null
        var ready: String? = null
        // An init with no push config then creates the default tango_push channel, named after the
        // app label, and reports its id.
        TangoPop.getInstance().init(app, TangoPop.getInstance().config, pushCallback = { ready = it })
        assertEquals("tango_push", ready)
        assertEquals("Beat Example", notifications.getNotificationChannel("tango_push").name)
    }
}
