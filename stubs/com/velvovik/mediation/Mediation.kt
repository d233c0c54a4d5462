// Stand-in for the mediation SDK's agent classes (not served): what an adapter's agent reports to
// the host is kept here for the host to read.
package com.velvovik.mediation

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.cleversolutions.ads.AdSize
import com.cleversolutions.ads.AdType
import com.velvovik.sdk.base.CASHandler

/** What the host knows of a network: nothing that the adapters read. */
class MediationInfo

open class MediationAgent(val placementId: String, val adType: AdType) {
    lateinit var context: Context
    var waitForPayments = false
    var loaded = false
        private set
    var error: String? = null
        private set
    var errorCode = -1
        private set
    var retryDelay = 0
        private set
    var revenue: Double? = null
        private set
    var precision = -1
        private set
    var closed = false
        private set
    var completed = false
        private set

    open fun requestAd() {}

    open fun showAd(activity: Activity) {}

    open fun disposeAd() {}

    /** Runs onRequestMainThread on the main thread; what it throws fails the load. */
    fun requestMainThread() {
        CASHandler.post {
            try {
                onRequestMainThread()
            } catch (e: Throwable) {
                onAdFailedToLoad(e.toString(), 0)
            }
        }
    }

    open fun onRequestMainThread() {}

    fun destroyMainThread(target: Any?) {
        if (target != null) CASHandler.post { onDestroyMainThread(target) }
    }

    open fun onDestroyMainThread(target: Any) {}

    open fun onAdLoaded() {
        loaded = true
        error = null
    }

    fun onAdFailedToLoad(code: Int) = onAdFailedToLoad(null, code, 0)

    fun onAdFailedToLoad(message: String?, code: Int) = onAdFailedToLoad(message, code, 0)

    fun onAdFailedToLoad(message: String?, code: Int, delay: Int) {
        loaded = false
        error = message ?: "Error $code"
        errorCode = code
        retryDelay = delay
    }

    fun onAdFailedToShow(message: String) {
        error = message
    }

    fun onAdClosed() {
        closed = true
    }

    fun onAdCompleted() {
        completed = true
    }

    /** Revenue of the impression, or no value when the network gave none. */
    fun onAdRevenuePaid(revenue: Double? = null, precision: Int = -1) {
        this.revenue = revenue
        this.precision = precision
    }

    fun warning(message: String) {
        Log.w(placementId, message)
    }
}

abstract class MediationBannerAgent(placementId: String) : MediationAgent(placementId, AdType.Banner) {
    var sizeId = 0
    var size = AdSize(320, 50)

    abstract val view: View?

    /** The banner's size in pixels. */
    fun createAdaptiveLayout(): ViewGroup.LayoutParams {
        val density = context.resources.displayMetrics.density
        return ViewGroup.LayoutParams((size.width * density).toInt(), (size.height * density).toInt())
    }
}
