/*
 * Turns a possibly null name into an ad type via the ad manager.
 */
package com.cydefen.beat.wrapper

import com.applovia.mediation.gamemoven.ads.AdType
import com.applovia.mediation.gamemoven.obf.AdManager

object AdTypeParser {
    fun parse(name: String?): AdType? = AdManager.fromName(name)
}
