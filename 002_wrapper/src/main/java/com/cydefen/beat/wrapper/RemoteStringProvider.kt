/*
 * Returns the server URL, app key, app secret and channel id straight from the SDK utilities.
 */
package com.cydefen.beat.wrapper

import com.applovia.mediation.gamemoven.obf.SdkUtils

object RemoteStringProvider {
    fun getServerUrl(): String = SdkUtils.getServerUrl()
    fun getAppKey(): String = SdkUtils.getAppKey()
    fun getAppSecret(): String = SdkUtils.getAppSecret()
    fun getChannelId(): String = SdkUtils.getChannelId()
}
