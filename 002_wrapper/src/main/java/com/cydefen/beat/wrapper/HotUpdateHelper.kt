/*
 * Routes hot update checks, path lookup and manager creation to the SDK utilities.
 */
package com.cydefen.beat.wrapper

import android.content.Context
import com.applovia.mediation.gamemoven.obf.SdkUtils
import com.applovia.mediation.gamemoven.utils.hotupdate.HotUpdateConfig
import com.applovia.mediation.gamemoven.utils.hotupdate.HotUpdateManager

object HotUpdateHelper {
    /**
     * The completion callback is optional and defaults to null; when supplied, it receives a
     * Boolean and an optional string.
     */
    fun checkHotUpdate(context: Context, onComplete: ((Boolean, String?) -> Unit)? = null) = SdkUtils.runHotUpdateCheck(context, onComplete)
    fun getHotUpdatePath(context: Context): String? = SdkUtils.getHotUpdatePath(context)
    fun createHotUpdateManager(config: HotUpdateConfig): HotUpdateManager = SdkUtils.createHotUpdateManager(config)
}
