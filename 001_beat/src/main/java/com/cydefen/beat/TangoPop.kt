/*
 * Exposes a lazily created, process-wide singleton that starts the SDK core and then the push
 * layer. init hands the application, config and optional callbacks to SdkCore.init, applies an
 * optional push framework config, and then starts push with the push callback. The other members
 * keep no state here and forward each read or call to SdkCore.
 */
package com.cydefen.beat

import android.app.Application
import android.content.Context
import com.applovia.mediation.gamemoven.IAliLogParamsBuilder
import com.applovia.mediation.gamemoven.ICocosCallback
import com.applovia.mediation.gamemoven.IUICallback
import com.applovia.mediation.gamemoven.SDKConfig
import com.applovia.mediation.gamemoven.bridge.IConverterDelegate
import com.applovia.mediation.gamemoven.obf.SdkCore
import com.applovia.mediation.gamemoven.requestsign.RequestSignatureResult
import com.cydefen.beat.push.framework.TangoPushFrameworkConfig

class TangoPop private constructor() {
    companion object {
        @Volatile
        private var instance: TangoPop? = null

        @JvmStatic
        fun getInstance(): TangoPop {
            // Double-checked locking: the outer check skips the lock once an instance exists, and
            // the inner check inside synchronized stops two threads that both saw null from
            // creating two instances. @Volatile makes the stored instance visible to every thread.
            return instance ?: synchronized(this) {
                instance ?: TangoPop().also { instance = it }
            }
        }
    }

    fun init(
        app: Application,
        config: SDKConfig,
        cocosCallback: ICocosCallback? = null,
        uiCallback: IUICallback? = null,
        pushCallback: PushCallback? = null,
        pushFrameworkConfig: TangoPushFrameworkConfig? = null,
        aliLogParamsBuilder: IAliLogParamsBuilder? = null,
        converterDelegate: IConverterDelegate? = null,
    ) {
        // The core is initialised first. pushCallback and pushFrameworkConfig are not passed to
        // SdkCore and are handled only by TangoPush below.
        SdkCore.init(
            app,
            config,
            cocosCallback,
            uiCallback,
            aliLogParamsBuilder,
            converterDelegate,
        )
        // The framework config is applied only when one is given, and always before
        // initializeOnSdkInit.
        pushFrameworkConfig?.let { TangoPush.configureFramework(app, it) }
        TangoPush.initializeOnSdkInit(app, pushCallback)
    }

    /**
     * These getters read SdkCore on every access, and nothing is cached in this class.
     */
    val isInitialized: Boolean get() = SdkCore.isInitialized

    val context: Context get() = SdkCore.getContext()

    val config: SDKConfig get() = SdkCore.getConfig()

    val cocosCallback: ICocosCallback? get() = SdkCore.getCocosCallback()

    val uICallback: IUICallback? get() = SdkCore.getUICallback()

    val aliLogParamsBuilder: IAliLogParamsBuilder? get() = SdkCore.getAliLogParamsBuilder()

    val converterDelegate: IConverterDelegate? get() = SdkCore.getConverterDelegate()

    fun getAdRevenueCoefficient(): Double = SdkCore.getAdRevenueCoefficient()

    fun setAdRevenueCoefficient(coefficient: Double) = SdkCore.setAdRevenueCoefficient(coefficient)

    fun generateRequestSignature(postParameters: Map<String, String>): RequestSignatureResult {
        return SdkCore.generateRequestSignature(postParameters)
    }
}
