// Stand-in for the Yandex Mobile Ads SDK (not served): the banner view. With no network here its
// load answers "No fill" (code 4) on the main thread.
package com.yandex.mobile.ads.banner

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import com.yandex.mobile.ads.common.AdRequest
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData

class BannerAdSize(val width: Int, val height: Int, val isInline: Boolean) {
    companion object {
        fun inlineSize(context: Context, width: Int, maxHeight: Int) = BannerAdSize(width, maxHeight, true)
        fun fixedSize(context: Context, width: Int, height: Int) = BannerAdSize(width, height, false)
    }
}

interface BannerAdEventListener {
    fun onAdLoaded()
    fun onAdFailedToLoad(error: AdRequestError)
    fun onImpression(data: ImpressionData?)
    fun onLeftApplication()
    fun onReturnedToApplication()
}

class BannerAdView(context: Context) : FrameLayout(context) {
    var adUnitId: String? = null
        private set
    var adSize: BannerAdSize? = null
        private set
    var request: AdRequest? = null
        private set
    var destroyed = false
        private set
    private var listener: BannerAdEventListener? = null

    fun setAdUnitId(adUnitId: String) {
        this.adUnitId = adUnitId
    }

    fun setAdSize(adSize: BannerAdSize) {
        this.adSize = adSize
    }

    fun setBannerAdEventListener(listener: BannerAdEventListener?) {
        this.listener = listener
    }

    /**
     * The request is only stored and nothing is fetched for it, while the Yandex SDK loads an ad
     * for the set unit and size and then calls onAdLoaded or onAdFailedToLoad.
     */
    fun loadAd(request: AdRequest) {
        this.request = request
        Handler(Looper.getMainLooper()).post { listener?.onAdFailedToLoad(AdRequestError(4, "No fill")) }
    }

    fun destroy() {
        destroyed = true
        listener = null
    }
}
