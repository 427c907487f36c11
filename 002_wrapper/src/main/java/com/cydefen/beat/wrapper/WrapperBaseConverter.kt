/*
 * Abstract subclass of the bridge's base converter that adds no members.
 */
package com.cydefen.beat.wrapper

import com.applovia.mediation.gamemoven.bridge.BaseConverter

abstract class WrapperBaseConverter : BaseConverter()
