/*
 * Sets up the notification channel for push messages at SDK start. configureFramework keeps a
 * channel config, and initializeOnSdkInit, called later, uses it in place of the default and then
 * passes the chosen channel id to the callback. So configureFramework must run first for its
 * config to take effect.
 */
package com.cydefen.beat

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import com.cydefen.beat.push.framework.TangoPushFrameworkConfig

object TangoPush {
    private const val DEFAULT_CHANNEL_ID = "tango_push"

    /**
     * Null until configureFramework runs; setting it back to null brings back the default channel
     * on the next start.
     */
    internal var config: TangoPushFrameworkConfig? = null

    fun configureFramework(app: Application, config: TangoPushFrameworkConfig) {
        this.config = config
    }

    // Creates the channel of the kept config, or a default one named after the app.
    fun initializeOnSdkInit(app: Application, callback: PushCallback?) {
        val channel = config ?: TangoPushFrameworkConfig(
            DEFAULT_CHANNEL_ID,
            app.applicationInfo.loadLabel(app.packageManager).toString()
        )
        app.getSystemService(NotificationManager::class.java)?.createNotificationChannel(
            NotificationChannel(channel.channelId, channel.channelName, NotificationManager.IMPORTANCE_DEFAULT)
        )
        callback?.onPushReady(channel.channelId)
    }
}
