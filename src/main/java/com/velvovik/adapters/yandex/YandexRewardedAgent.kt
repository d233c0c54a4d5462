/*
 * Runs the same load, show and dispose flow as the interstitial agent, but for a Yandex rewarded
 * ad, with one extra step: a granted reward becomes onAdCompleted.
 */
package com.velvovik.adapters.yandex

import android.app.Activity
import com.cleversolutions.ads.AdType
import com.velvovik.mediation.MediationAgent
import com.yandex.mobile.ads.common.AdError
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.rewarded.Reward
import com.yandex.mobile.ads.rewarded.RewardedAd
import com.yandex.mobile.ads.rewarded.RewardedAdEventListener
import com.yandex.mobile.ads.rewarded.RewardedAdLoadListener
import com.yandex.mobile.ads.rewarded.RewardedAdLoader

internal class YandexRewardedAgent(
    placement: String,
    private val waterfallData: String? = null,
    private val billing: String? = null
) : MediationAgent(placement, AdType.Rewarded), RewardedAdLoadListener, RewardedAdEventListener {
    init {
        waitForPayments = true
    }

    var ad: RewardedAd? = null
        private set

    override fun requestAd() {
        requestMainThread()
    }

    override fun onRequestMainThread() {
        // Any previous ad is dropped first, and a new loader is made for every request with this
        // agent as its listener.
        ad = null
        val loader = RewardedAdLoader(context)
        loader.setAdLoadListener(this)
        loader.loadAd(YandexUtils.buildAdRequestConfiguration(placementId, waterfallData))
    }

    override fun onAdLoaded(rewardedAd: RewardedAd) {
        ad = rewardedAd
        onAdLoaded()
    }

    override fun onAdFailedToLoad(error: AdRequestError) {
        YandexUtils.reportLoadError(this, error)
    }

    override fun showAd(activity: Activity) {
        // Fails with "Ad not ready" when no load has succeeded yet or the ad was disposed.
        val target = ad ?: return onAdFailedToShow("Ad not ready")
        // The event listener is attached only now, so reward and dismiss events go to this agent.
        target.setAdEventListener(this)
        target.show(activity)
    }

    override fun disposeAd() {
        super.disposeAd()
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

    /**
     * The reward callback, not onAdDismissed, is what marks the ad as completed.
     */
    override fun onRewarded(reward: Reward) {
        onAdCompleted()
    }

    override fun onAdImpression(impressionData: ImpressionData?) {
        // impressionData may be null and billing defaults to null; both are passed on, the billing
        // URL first and the revenue second.
        YandexUtils.postBillingUrl(billing)
        YandexUtils.reportRevenue(this, impressionData)
    }
}
