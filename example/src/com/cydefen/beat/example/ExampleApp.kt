/*
 * Builds the SDK config and initializes TangoPop with logging callbacks and a custom push channel.
 * It then starts the ad and analytics facades and forwards activity resume and pause to
 * ActivityTracker, so the SDK always knows the current activity. The tests run with this
 * application, so the values passed here are the ones they assert against.
 */
package com.cydefen.beat.example

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import com.applovia.mediation.gamemoven.AnalyticsKeysConfig
import com.applovia.mediation.gamemoven.ICocosCallback
import com.cydefen.beat.PushCallback
import com.cydefen.beat.TangoPop
import com.cydefen.beat.push.framework.TangoPushFrameworkConfig
import com.cydefen.beat.wrapper.ActivityTracker
import com.cydefen.beat.wrapper.AdFacade
import com.cydefen.beat.wrapper.AnalyticsFacade
import com.cydefen.beat.wrapper.AnalyticsKeysProvider
import com.cydefen.beat.wrapper.SdkConfigFactory

/** The game's part: starts the library as a game app would. */
class ExampleApp : Application() {
    companion object {
        /**
         * Log tag shared by both callbacks; ExampleAppTest reads cocos replies back from log lines
         * under this tag.
         */
        const val TAG = "ExampleApp"
    }

    override fun onCreate() {
        super.onCreate()
        // The arguments are positional, so reordering them moves values into other config fields;
        // for example, the second string ends up as the banner ad unit id.
        val config = SdkConfigFactory.createConfig(
            this, "example-sdk-key", "banner-unit", "interstitial-unit", "item-reward-unit", "cash-reward-unit",
            "adjust-token", "https://log.example.com", "example-project", "example-logstore", "example-program",
            "example-key-id", "example-key-secret", "1", "example-fb-app", "example-fb-token", "true", "true",
            "Beat Example", packageName, "1.0", 1,
            debugMode = true,
            analyticsKeys = AnalyticsKeysConfig(
                AnalyticsKeysProvider.buildEventNames(),
                AnalyticsKeysProvider.buildParamKeys(),
                AnalyticsKeysProvider.buildAliLogKeys(),
            ),
        )
        // The cocos callback logs "cocos <method> <json>", and the tests parse replies by that
        // prefix, so the format must stay as it is. The push config creates the channel
        // example_news.
        TangoPop.getInstance().init(
            this,
            config,
            cocosCallback = ICocosCallback { method, json -> Log.i(TAG, "cocos $method $json") },
            pushCallback = PushCallback { Log.i(TAG, "push ready on $it") },
            pushFrameworkConfig = TangoPushFrameworkConfig("example_news", "Example news"),
        )
        AdFacade.init(this)
        AnalyticsFacade.initialize(this)
        // Only resume and pause are forwarded. A pause of an activity that is no longer current
        // leaves the current one in place.
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) = ActivityTracker.onActivityResumed(activity)
            override fun onActivityPaused(activity: Activity) = ActivityTracker.onActivityPaused(activity)
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }
}
