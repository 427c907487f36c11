// Stand-in for the core SDK's ad slot, which no registry serves; the ad network behind it is a plain stand-in.
package com.applovia.mediation.gamemoven.ads.max

class BaseMaxAd(val adUnitId: String) {
    var isReady: Boolean = false
    var isLoading: Boolean = false
}
