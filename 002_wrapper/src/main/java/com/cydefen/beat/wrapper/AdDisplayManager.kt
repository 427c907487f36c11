/*
 * Checks whether a given ad format is ready. When it is not, asks the ad manager to load it on the
 * current activity.
 */
package com.cydefen.beat.wrapper

import android.app.Activity
import com.applovia.mediation.gamemoven.ads.AdType
import com.applovia.mediation.gamemoven.ads.max.BaseMaxAd
import com.applovia.mediation.gamemoven.obf.AdManager

object AdDisplayManager {

    // Reports readiness and requests a load when the ad is missing or idle.
    fun checkAdReady(adType: AdType): Boolean {
        // Only the three full-screen formats map to an ad object; any other type yields null and
        // takes the load path below.
        val ad: BaseMaxAd? = when (adType) {
            AdType.interstitial -> AdManager.interstitialAd
            AdType.item_reward -> AdManager.rewardItemAd
            AdType.cash_reward -> AdManager.rewardCashAd
            else -> null
        }

        val isReady = ad?.isReady ?: false
        if (ad == null) {
            AdManager.getCurrentActivity()?.let { loadAd(adType, it) }
            return false
        }
        // A not-ready ad that is already loading is left alone, so repeated checks don't start
        // duplicate loads; with no current activity, nothing is loaded.
        if (!isReady) {
            val isLoading = when (adType) {
                AdType.interstitial -> AdManager.interstitialAd?.isLoading ?: false
                AdType.item_reward -> AdManager.rewardItemAd?.isLoading ?: false
                AdType.cash_reward -> AdManager.rewardCashAd?.isLoading ?: false
                else -> false
            }
            if (!isLoading) {
                AdManager.getCurrentActivity()?.let { loadAd(adType, it) }
            }
        }
        return isReady
    }

    fun loadAd(adType: AdType, activity: Activity) {
        AdManager.loadAd(adType, activity)
    }
}
