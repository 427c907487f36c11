/*
 * Forwards every Cocos native call to DeviceRiskCocosHandler unchanged.
 */
package com.cydefen.beat.wrapper

import com.applovia.mediation.gamemoven.bridge.cocos.CocosNativeParams

object DeviceRiskBridgeSupport {
    fun handle(params: CocosNativeParams) {
        DeviceRiskCocosHandler.handle(params)
    }
}
