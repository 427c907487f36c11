package com.cydefen.beat.push.framework

/**
 * The notification channel that push messages use.
 */
data class TangoPushFrameworkConfig(val channelId: String, val channelName: String)
