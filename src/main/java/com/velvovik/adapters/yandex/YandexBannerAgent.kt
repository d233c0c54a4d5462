/*
 * Loads and holds one Yandex BannerAdView for a mediation banner placement, optionally carrying
 * bid markup and a billing URL from an auction. requestAd switches to the main thread. There,
 * onRequestMainThread tears down any previous view, then builds, sizes and loads a new one. The
 * agent registers as the view's event listener, so Yandex load, failure and impression callbacks
 * are routed through YandexUtils. Both disposal and destruction detach the listener before
 * destroying the view.
 */
package com.velvovik.adapters.yandex

import android.view.View
import com.velvovik.mediation.MediationBannerAgent
import com.yandex.mobile.ads.banner.BannerAdEventListener
import com.yandex.mobile.ads.banner.BannerAdSize
import com.yandex.mobile.ads.banner.BannerAdView
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData

internal class YandexBannerAgent(
    placement: String,
    private val waterfallData: String? = null,
    private val billing: String? = null
) : MediationBannerAgent(placement), BannerAdEventListener {
    init {
        waitForPayments = true
    }

    override var view: BannerAdView? = null
        private set

    override fun disposeAd() {
        super.disposeAd()
        destroyMainThread(view)
        view = null
    }

    override fun onRequestMainThread() {
        view?.let {
            // Errors while tearing down the old view are only logged, so the new request still
            // proceeds.
            try {
                it.setBannerAdEventListener(null)
                it.destroy()
            } catch (e: Throwable) {
                warning("Destroy view: $e")
            }
        }
        view = null

        val context = context

        val banner = BannerAdView(context)
        banner.visibility = View.VISIBLE
        // The visibility is read back right after setting it. A view that stays hidden makes the
        // request throw instead of loading.
        if (banner.visibility != View.VISIBLE) throw Error("Ad blocked by OS")

        view = banner
        banner.setAdUnitId(placementId)
        // Inline sizing is used when size.isInline, otherwise fixed sizing; both use the agent's
        // width and height.
        banner.setAdSize(
            if (size.isInline) BannerAdSize.inlineSize(context, size.width, size.height)
            else BannerAdSize.fixedSize(context, size.width, size.height))
        banner.setBannerAdEventListener(this)
        banner.layoutParams = createAdaptiveLayout()

        banner.loadAd(YandexUtils.buildAdRequest(waterfallData))
    }

    override fun requestAd() {
        requestMainThread()
    }

    override fun onDestroyMainThread(target: Any) {
        super.onDestroyMainThread(target)
        if (target is BannerAdView) {
            target.setBannerAdEventListener(null)
            target.destroy()
        }
    }

    override fun onAdFailedToLoad(error: AdRequestError) {
        YandexUtils.reportLoadError(this, error)
    }

    override fun onAdLoaded() {
        // Layout params are rebuilt once the ad has loaded, before the base class is told of the
        // load.
        view?.layoutParams = createAdaptiveLayout()
        super.onAdLoaded()
    }

    override fun onImpression(data: ImpressionData?) {
        // Each impression first posts the billing URL, which is ignored when null, then reports
        // revenue.
        YandexUtils.postBillingUrl(billing)
        YandexUtils.reportRevenue(this, data)
    }

    override fun onLeftApplication() {
    }

    override fun onReturnedToApplication() {
    }
}
