/*
 * Reads three text strings and the locale from the SDK utilities, forwarding on every call.
 */
package com.cydefen.beat.wrapper

import com.applovia.mediation.gamemoven.obf.SdkUtils
import java.util.Locale

object LocaleStringProvider {
    fun getPrimaryText(): String = SdkUtils.getPrimaryText()
    fun getSecondaryText(): String = SdkUtils.getSecondaryText()
    fun getTertiaryText(): String = SdkUtils.getTertiaryText()
    fun getLocale(): Locale = SdkUtils.getLocale()
}
