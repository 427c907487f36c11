/*
 * Exposes two key names that are read from ConfigSource on every access instead of being stored
 * here.
 */
package com.cydefen.beat.wrapper

import com.applovia.mediation.gamemoven.obf.ConfigSource

/**
 * Config String Holder
 */
object ConfigStringsHolder {
    val primaryKeyName: String get() = ConfigSource.primaryKeyName
    val secondaryKeyName: String get() = ConfigSource.secondaryKeyName
}
