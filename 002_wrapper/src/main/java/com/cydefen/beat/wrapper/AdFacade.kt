/*
 * Exposes the ad manager's init, readiness, showing flag, show, load, dismiss and revenue calls as
 * one object. Each method forwards directly and keeps no state of its own. The overloads taking a
 * string pass the business ad type through unchanged, including null.
 */
package com.cydefen.beat.wrapper

import android.app.Application
import com.applovia.mediation.gamemoven.ads.AdType
import com.applovia.mediation.gamemoven.obf.AdManager

object AdFacade {

    fun init(context: Application) {
        AdManager.init(context)
    }

    fun isAdReady(): Boolean {
        return AdManager.isAdReady()
    }

    fun setShowing(isShow: Boolean) {
        AdManager.setShowing(isShow)
    }

    fun showAd() {
        AdManager.showAd()
    }

    fun showAd(businessAdType: String?) {
        AdManager.showAd(businessAdType)
    }

    fun loadAd() {
        AdManager.loadAd()
    }

    fun loadAd(businessAdType: String?) {
        AdManager.loadAd(businessAdType)
    }

    fun dismissAd() {
        AdManager.dismissAd()
    }

    fun dismissAd(businessAdType: String?) {
        AdManager.dismissAd(businessAdType)
    }

    fun getAdRevenue(adType: AdType?): Double? {
        return AdManager.getAdRevenue(adType)
    }
}
