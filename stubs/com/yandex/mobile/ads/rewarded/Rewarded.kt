// Stand-in for the Yandex Mobile Ads SDK (not served): the rewarded loader and ad. With no
// network here a load answers "No fill" (code 4) and an ad fails to show.
package com.yandex.mobile.ads.rewarded

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.yandex.mobile.ads.common.AdError
import com.yandex.mobile.ads.common.AdRequestConfiguration
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData

interface RewardedAdLoadListener {
    fun onAdLoaded(rewardedAd: RewardedAd)
    fun onAdFailedToLoad(error: AdRequestError)
}

interface RewardedAdEventListener {
    fun onAdShown()
    fun onAdFailedToShow(adError: AdError)
    fun onAdDismissed()
    fun onAdImpression(impressionData: ImpressionData?)
    fun onRewarded(reward: Reward)
}

class Reward(val amount: Int, val type: String)

class RewardedAdLoader(context: Context) {
    private var listener: RewardedAdLoadListener? = null
    var configuration: AdRequestConfiguration? = null
        private set

    fun setAdLoadListener(listener: RewardedAdLoadListener?) {
        this.listener = listener
    }

    fun loadAd(configuration: AdRequestConfiguration) {
        this.configuration = configuration
        Handler(Looper.getMainLooper()).post { listener?.onAdFailedToLoad(AdRequestError(4, "No fill")) }
    }
}

class RewardedAd {
    private var listener: RewardedAdEventListener? = null

    fun setAdEventListener(listener: RewardedAdEventListener?) {
        this.listener = listener
    }

    /**
     * Neither onAdShown nor onRewarded is ever called here, while the Yandex SDK shows the ad and
     * calls onRewarded once the user earns the reward.
     */
    fun show(activity: Activity) {
        listener?.onAdFailedToShow(AdError("No ad to show"))
    }
}
