/*
 * Returns ConfigSource's extra parameters on each call, with no caching in this object.
 */
package com.cydefen.beat.wrapper

import com.applovia.mediation.gamemoven.obf.ConfigSource

/**
 * Extra Params Holder
 */
object ExtraParamsHolder {
    fun extraParams(): Map<String, Any> = ConfigSource.getExtraParams()
}
