/*
 * Receives the notification channel id once push setup has finished.
 */
package com.cydefen.beat

fun interface PushCallback {
    fun onPushReady(channelId: String)
}
