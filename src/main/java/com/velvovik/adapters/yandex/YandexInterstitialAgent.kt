/*
 * Loads a Yandex interstitial for a placement, keeps it until the next request or disposal, and
 * turns Yandex's load, show and impression callbacks into the MediationAgent calls that report the
 * result. The same object serves as the loader's listener and as the shown ad's event listener.
 */
package com.velvovik.adapters.yandex

import android.app.Activity
import com.cleversolutions.ads.AdType
import com.velvovik.mediation.MediationAgent
import com.yandex.mobile.ads.common.AdError
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.interstitial.InterstitialAd
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader

internal class YandexInterstitialAgent(
    placement: String,
    private val waterfallData: String? = null,
    private val billing: String? = null
) : MediationAgent(placement, AdType.Interstitial), InterstitialAdLoadListener, InterstitialAdEventListener {
    init {
        waitForPayments = true
    }

    var ad: InterstitialAd? = null
        private set

    override fun requestAd() {
        requestMainThread()
    }

    override fun onRequestMainThread() {
        // Cleared before each load, so showAd reports "Ad not ready" until onAdLoaded stores the
        // new ad.
        ad = null
        val loader = InterstitialAdLoader(context)
        loader.setAdLoadListener(this)
        loader.loadAd(YandexUtils.buildAdRequestConfiguration(placementId, waterfallData))
    }

    /**
     * Stored before onAdLoaded() is called, so a show that follows that signal finds it.
     */
    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        ad = interstitialAd
        onAdLoaded()
    }

    override fun onAdFailedToLoad(error: AdRequestError) {
        YandexUtils.reportLoadError(this, error)
    }

    override fun showAd(activity: Activity) {
        // With no ad loaded this reports the failure and returns without showing.
        val target = ad ?: return onAdFailedToShow("Ad not ready")
        target.setAdEventListener(this)
        target.show(activity)
    }

    override fun disposeAd() {
        super.disposeAd()
        // The listener is detached before the ad is dropped, so no later event reaches a disposed
        // agent.
        ad?.setAdEventListener(null)
        ad = null
    }

    override fun onAdShown() {
    }

    override fun onAdFailedToShow(adError: AdError) {
        onAdFailedToShow(adError.description)
    }

    override fun onAdDismissed() {
        onAdClosed()
    }

    override fun onAdImpression(impressionData: ImpressionData?) {
        YandexUtils.postBillingUrl(billing)
        YandexUtils.reportRevenue(this, impressionData)
    }
}
