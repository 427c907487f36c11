/*
 * Exposes the event, parameter and coefficient key names as getters that read ConfigSource on each
 * access, so a change there shows up at once.
 */
package com.cydefen.beat.wrapper

import com.applovia.mediation.gamemoven.obf.ConfigSource

/**
 * Key Names Holder
 */
object KeyNamesHolder {
    val eventKey: String get() = ConfigSource.eventKey
    val paramKey: String get() = ConfigSource.paramKey
    val coefficientKey: String get() = ConfigSource.coefficientKey
}
