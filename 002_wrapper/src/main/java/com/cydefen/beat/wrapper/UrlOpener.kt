/*
 * Forwards URL opening and reset to the SDK utilities.
 */
package com.cydefen.beat.wrapper

import com.applovia.mediation.gamemoven.obf.SdkUtils

object UrlOpener {
    fun openUrl(url: String) = SdkUtils.openUrl(url)
    fun reset() = SdkUtils.reset()
}
