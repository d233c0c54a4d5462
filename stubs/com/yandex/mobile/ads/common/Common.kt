// Stand-in for the Yandex Mobile Ads SDK (not served): ad requests, errors, impression data and
// the bidder token. The token is the request's own signals (ad type, banner size, parameters) as
// Base64 JSON.
package com.yandex.mobile.ads.common

import android.content.Context
import android.location.Location
import android.util.Base64
import com.yandex.mobile.ads.banner.BannerAdSize
import org.json.JSONObject

enum class AdType { BANNER, INTERSTITIAL, REWARDED, NATIVE, APP_OPEN_AD, UNKNOWN }

class AdRequestError(val code: Int, val description: String)

class AdError(val description: String)

class ImpressionData(val rawData: String)

class AdRequest(
    val age: String?, val gender: String?, val location: Location?, val contextTags: List<String>?,
    val biddingData: String?, val parameters: Map<String, String>?
) {
    class Builder {
        private var age: String? = null
        private var gender: String? = null
        private var location: Location? = null
        private var contextTags: List<String>? = null
        private var biddingData: String? = null
        private var parameters: Map<String, String>? = null

        fun setAge(age: String) = apply { this.age = age }
        fun setGender(gender: String) = apply { this.gender = gender }
        fun setLocation(location: Location) = apply { this.location = location }
        fun setContextTags(contextTags: List<String>) = apply { this.contextTags = contextTags }
        fun setBiddingData(biddingData: String) = apply { this.biddingData = biddingData }
        fun setParameters(parameters: Map<String, String>) = apply { this.parameters = parameters }
        fun build() = AdRequest(age, gender, location, contextTags, biddingData, parameters)
    }
}

class AdRequestConfiguration(
    val adUnitId: String, val age: String?, val gender: String?, val location: Location?,
    val biddingData: String?, val parameters: Map<String, String>?
) {
    class Builder(private val adUnitId: String) {
        private var age: String? = null
        private var gender: String? = null
        private var location: Location? = null
        private var biddingData: String? = null
        private var parameters: Map<String, String>? = null

        fun setAge(age: String) = apply { this.age = age }
        fun setGender(gender: String) = apply { this.gender = gender }
        fun setLocation(location: Location) = apply { this.location = location }
        fun setBiddingData(biddingData: String) = apply { this.biddingData = biddingData }
        fun setParameters(parameters: Map<String, String>) = apply { this.parameters = parameters }
        fun build() = AdRequestConfiguration(adUnitId, age, gender, location, biddingData, parameters)
    }
}

class BidderTokenRequestConfiguration(val adType: AdType, val bannerAdSize: BannerAdSize?, val parameters: Map<String, String>?) {
    class Builder(private val adType: AdType) {
        private var bannerAdSize: BannerAdSize? = null
        private var parameters: Map<String, String>? = null

        fun setBannerAdSize(bannerAdSize: BannerAdSize) = apply { this.bannerAdSize = bannerAdSize }
        fun setParameters(parameters: Map<String, String>) = apply { this.parameters = parameters }
        fun build() = BidderTokenRequestConfiguration(adType, bannerAdSize, parameters)
    }
}

interface BidderTokenLoadListener {
    fun onBidderTokenLoaded(bidderToken: String)
    fun onBidderTokenFailedToLoad(failureReason: String)
}

object BidderTokenLoader {
    /**
     * This stub builds the token at once from the configuration alone and never calls
     * onBidderTokenFailedToLoad. For example, a BANNER of 320 by 50 with no parameters gives the
     * Base64 of {"ad_type":"BANNER","w":320,"h":50}. The Yandex SDK's token is its own opaque
     * data, and loading it can fail.
     */
    fun loadBidderToken(context: Context, configuration: BidderTokenRequestConfiguration, listener: BidderTokenLoadListener) {
        val signals = JSONObject().put("ad_type", configuration.adType.name)
        configuration.bannerAdSize?.let { signals.put("w", it.width).put("h", it.height) }
        configuration.parameters?.let { signals.put("params", JSONObject(it)) }
        listener.onBidderTokenLoaded(Base64.encodeToString(signals.toString().toByteArray(), Base64.NO_WRAP))
    }
}
