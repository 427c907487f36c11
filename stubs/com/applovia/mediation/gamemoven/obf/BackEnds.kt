// Stand-in for the core SDK's ad and analytics layers, which no registry serves. The ad network and
// the analytics back ends are plain stand-ins: ads fill on the main looper, events are kept and logged.
package com.applovia.mediation.gamemoven.obf

import android.app.Activity
import android.app.Application
import android.content.Context
import com.applovia.mediation.gamemoven.GameSDK
import com.applovia.mediation.gamemoven.ads.AdType
import com.applovia.mediation.gamemoven.ads.max.BaseMaxAd
import com.applovia.mediation.gamemoven.analytics.AnalyticsType
import com.applovia.mediation.gamemoven.utils.SDKLog
import org.json.JSONObject
import java.util.UUID

object AdManager {
    private const val TAG = "AdManager"

    // What the stand-in network pays for one impression, before the revenue coefficient.
    private val IMPRESSION_REVENUE = mapOf(
        AdType.banner to 0.0005,
        AdType.interstitial to 0.012,
        AdType.item_reward to 0.02,
        AdType.cash_reward to 0.025,
    )

    private val slots = HashMap<AdType, BaseMaxAd>()
    private val revenue = HashMap<AdType, Double>()
    private var showing = false

    val interstitialAd: BaseMaxAd? get() = slots[AdType.interstitial]
    val rewardItemAd: BaseMaxAd? get() = slots[AdType.item_reward]
    val rewardCashAd: BaseMaxAd? get() = slots[AdType.cash_reward]

    // A start-up begins with empty slots and no revenue.
    fun init(app: Application) {
        slots.clear()
        revenue.clear()
        showing = false
    }

    fun getCurrentActivity(): Activity? = GameSDK.getCurrentActivity()

    fun fromName(name: String?): AdType? = AdType.values().firstOrNull { it.name == name }

    private fun typeOf(businessAdType: String?) = fromName(businessAdType) ?: AdType.interstitial

    fun loadAd(type: AdType, activity: Activity) {
        val ad = slots.getOrPut(type) {
            val config = SdkCore.getConfig()
            BaseMaxAd(
                when (type) {
                    AdType.banner -> config.applovinBannerAdUnitId
                    AdType.interstitial -> config.applovinInterstitialAdUnitId
                    AdType.item_reward -> config.applovinRewardItemAdUnitId
                    AdType.cash_reward -> config.applovinRewardCashAdUnitId
                }
            )
        }
        ad.isLoading = true
        SDKLog.d(TAG, "load ${type.name} ${ad.adUnitId} for ${activity.javaClass.simpleName}")
        mainHandler.post {
            ad.isLoading = false
            ad.isReady = true
        }
    }

    fun loadAd() = loadAd(null)

    fun loadAd(businessAdType: String?) {
        getCurrentActivity()?.let { loadAd(typeOf(businessAdType), it) }
    }

    fun isAdReady(): Boolean = interstitialAd?.isReady == true

    fun setShowing(isShow: Boolean) {
        showing = isShow
    }

    fun showAd() = showAd(null)

    // A ready ad is used up by one impression; an ad that is not ready is loaded instead.
    fun showAd(businessAdType: String?) {
        val type = typeOf(businessAdType)
        val ad = slots[type]
        if (ad?.isReady != true) return loadAd(businessAdType)
        if (showing) return
        showing = true
        ad.isReady = false
        revenue[type] = (revenue[type] ?: 0.0) + IMPRESSION_REVENUE.getValue(type) * SdkCore.getAdRevenueCoefficient()
        val keys = SdkCore.getConfig().analyticsKeys
        AnalyticsBridge.sendEvent(keys.eventNames.adPlayStart, mapOf(keys.paramKeys.adType to type.name), AnalyticsType.All)
    }

    fun dismissAd() = dismissAd(null)

    fun dismissAd(businessAdType: String?) {
        val type = typeOf(businessAdType)
        showing = false
        val keys = SdkCore.getConfig().analyticsKeys
        AnalyticsBridge.sendEvent(
            keys.eventNames.adPlayFinish,
            mapOf(keys.paramKeys.adType to type.name, keys.paramKeys.adRevenue to (revenue[type] ?: 0.0)),
            AnalyticsType.All,
        )
    }

    fun getAdRevenue(adType: AdType?): Double? =
        if (adType != null) revenue[adType] else revenue.values.takeIf { it.isNotEmpty() }?.sum()
}

object AnalyticsBridge {
    private const val TAG = "AnalyticsBridge"

    data class Event(val name: String, val params: Map<String, Any?>, val type: AnalyticsType, val sessionId: String?)

    private val queue = mutableListOf<Event>()
    private var sessionId: String? = null

    /** The stand-in back end: every event that flush delivered, in order. */
    val delivered = mutableListOf<Event>()
    val userProperties = mutableMapOf<String, String>()

    fun initialize(context: Context) {
        queue.clear()
        delivered.clear()
        userProperties.clear()
    }

    fun start() {
        sessionId = UUID.randomUUID().toString()
    }

    fun sendEvent(name: String, params: Map<String, Any?>, type: AnalyticsType) {
        synchronized(queue) { queue += Event(name, params, type, sessionId) }
    }

    fun sendCustomEvent(name: String, params: Map<String, Any>) = sendEvent(name, params, AnalyticsType.All)

    fun logEvent(eventName: String, params: String?) = logEventWithType(eventName, params, AnalyticsType.All)

    // JSON params, renamed by the business log field mapping.
    fun logEventWithType(eventName: String, params: String?, type: AnalyticsType) {
        val json = params?.let { runCatching { JSONObject(it) }.getOrNull() } ?: JSONObject()
        val mapping = SdkCore.state.businessLogFieldMapping.orEmpty()
        sendEvent(eventName, json.keys().asSequence().associate { (mapping[it] ?: it) to json.get(it) }, type)
    }

    fun trackItem(category: String, item: String?, value: Double?, type: AnalyticsType) {
        sendEvent(category, listOfNotNull(item?.let { "item" to it }, value?.let { "value" to it }).toMap(), type)
    }

    fun setUserProperty(name: String, value: String?) {
        if (value == null) userProperties.remove(name) else userProperties[name] = value
    }

    fun flush() {
        val events = synchronized(queue) { queue.toList().also { queue.clear() } }
        events.forEach { SDKLog.i(TAG, "deliver ${it.type} ${it.name} ${it.params}") }
        delivered += events
    }
}
