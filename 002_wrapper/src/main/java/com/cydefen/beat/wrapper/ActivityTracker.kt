/*
 * Mirrors activity lifecycle events into the SDK's current-activity slot, and notifies the
 * activity watcher on resume and on clear.
 */
package com.cydefen.beat.wrapper

import android.app.Activity
import com.applovia.mediation.gamemoven.GameSDK
import com.applovia.mediation.gamemoven.obf.ActivityWatcher

object ActivityTracker {
    fun onActivityResumed(context: Activity) {
        GameSDK.updateCurrentActivity(context)
        ActivityWatcher.trackResumed(context)
    }

    fun onActivityPaused(context: Activity) {
        // Clears only while the paused activity is still current, so a late pause cannot erase a
        // newer activity that already resumed.
        if (GameSDK.getCurrentActivity() == context) {
            GameSDK.updateCurrentActivity(null)
        }
    }

    fun clearCurrentActivity() {
        GameSDK.updateCurrentActivity(null)
        ActivityWatcher.trackCleared()
    }
}
