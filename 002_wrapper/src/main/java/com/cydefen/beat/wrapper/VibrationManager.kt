/*
 * Asks the SDK utilities to vibrate using the given vibrator type.
 */
package com.cydefen.beat.wrapper

import com.applovia.mediation.gamemoven.obf.SdkUtils
import com.applovia.mediation.gamemoven.utils.VibratorType

object VibrationManager {
    fun vibrate(type: VibratorType) = SdkUtils.vibrate(type)
}
