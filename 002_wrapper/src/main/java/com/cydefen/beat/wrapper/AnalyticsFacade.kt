/*
 * Forwards analytics calls to AnalyticsBridge one to one, adding only defaults: an empty parameter
 * map and AnalyticsType.All when the caller gives none. initialize hands the bridge a Context.
 * Events can go out with map parameters or with a string payload, and flushEvents and startSession
 * pass straight through.
 */
package com.cydefen.beat.wrapper

import android.content.Context
import com.applovia.mediation.gamemoven.analytics.AnalyticsType
import com.applovia.mediation.gamemoven.obf.AnalyticsBridge

/**
 * Analytics 门面类
 * 封装 SDK 的 AnalyticsBridge，提供简化的 API
 */
object AnalyticsFacade {

    fun initialize(context: Context) {
        AnalyticsBridge.initialize(context)
    }

    fun trackEvent(name: String) {
        // A new empty map is passed, so the event carries no parameters and targets
        // AnalyticsType.All.
        AnalyticsBridge.sendEvent(name, mutableMapOf(), AnalyticsType.All)
    }

    /**
     * Unlike trackEventWithType, the type here is fixed to All.
     */
    fun trackEventWithParams(name: String, params: Map<String, Any> = mutableMapOf()) {
        AnalyticsBridge.sendEvent(name, params, AnalyticsType.All)
    }

    fun trackEventWithType(name: String, params: Map<String, Any>, type: AnalyticsType) {
        AnalyticsBridge.sendEvent(name, params, type)
    }

    /**
     * Goes through sendCustomEvent, which takes no AnalyticsType.
     */
    fun trackCustomEvent(name: String, params: Map<String, Any> = mutableMapOf()) {
        AnalyticsBridge.sendCustomEvent(name, params)
    }

    /**
     * Params here is a nullable String, not a map; its format is left to the bridge.
     */
    fun logEventWithType(eventName: String, params: String?, type: AnalyticsType = AnalyticsType.All) {
        AnalyticsBridge.logEventWithType(eventName, params, type)
    }

    fun logEvent(eventName: String, params: String?) {
        AnalyticsBridge.logEvent(eventName, params)
    }

    fun flushEvents() {
        AnalyticsBridge.flush()
    }

    fun startSession() {
        AnalyticsBridge.start()
    }

    fun setUserProperty(name: String, value: String?) {
        AnalyticsBridge.setUserProperty(name, value)
    }

    /**
     * Only category is required; item and value default to null and type to All.
     */
    fun trackItemEvent(
        category: String,
        item: String? = null,
        value: Double? = null,
        type: AnalyticsType = AnalyticsType.All
    ) {
        AnalyticsBridge.trackItem(category, item, value, type)
    }
}
