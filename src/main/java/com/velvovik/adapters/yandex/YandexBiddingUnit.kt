/*
 * Bids for a Yandex placement in an auction. bid loads a Yandex bidder token, then on the handler
 * thread builds a JSON bid request and POSTs it to the Yandex open-bidding endpoint for sspId.
 * sendNotice stores a billing URL when the bid wins and expires the bid otherwise. initAgent reads
 * that URL and the bid's markup when it builds the format-specific agent. The win notice must
 * therefore come before initAgent for the agent to receive the billing URL.
 */
package com.velvovik.adapters.yandex

import android.content.Context
import com.velvovik.mediation.MediationAgent
import com.velvovik.mediation.MediationInfo
import com.velvovik.mediation.bidding.AuctionNotice
import com.velvovik.mediation.bidding.BidRequest
import com.velvovik.mediation.bidding.BiddingUnit
import com.velvovik.sdk.base.CASHandler
import com.cleversolutions.ads.AdSize
import com.yandex.mobile.ads.banner.BannerAdSize
import com.yandex.mobile.ads.common.AdType
import com.yandex.mobile.ads.common.BidderTokenLoadListener
import com.yandex.mobile.ads.common.BidderTokenLoader
import com.yandex.mobile.ads.common.BidderTokenRequestConfiguration

internal class YandexBiddingUnit(
    type: Int,
    data: MediationInfo,
    placementId: String,
    private val sspId: String
) : BiddingUnit(type, data, placementId) {

    /**
     * Cleared on every bid and set only by a won auction notice.
     */
    private var billingUrl: String? = null

    override fun bid(request: BidRequest) {
        billingUrl = null
        // An empty sspId fails the request at once with code 6, before any token is loaded.
        if (sspId.isEmpty()) {
            return onRequestFailed("Endpoint is not configured properly", 6, -1)
        }
        val context = request.context
        BidderTokenLoader.loadBidderToken(
            context,
            buildTokenConfig(context, request.adSize),
            object : BidderTokenLoadListener {
                // A token failure still sends the bid request, with an empty string as the signal.
                override fun onBidderTokenFailedToLoad(failureReason: String) {
                    postBidRequest(request, "")
                }

                override fun onBidderTokenLoaded(bidderToken: String) {
                    postBidRequest(request, bidderToken)
                }
            })
    }

    private fun buildTokenConfig(context: Context, size: AdSize?): BidderTokenRequestConfiguration {
        val type = toAdType()
        val builder = BidderTokenRequestConfiguration.Builder(type)
            .setParameters(YandexUtils.defaultParams)
        // The banner size goes into the token config only for banner requests that have a size.
        if (size != null && type == AdType.BANNER) {
            builder.setBannerAdSize(
                if (size.isInline) BannerAdSize.inlineSize(context, size.width, size.height)
                else BannerAdSize.fixedSize(context, size.width, size.height)
            )
        }
        return builder.build()
    }

    /**
     * Maps the mediation type value to a Yandex AdType; any unlisted value becomes UNKNOWN.
     */
    private fun toAdType() = when (type) {
        1 -> AdType.BANNER
        2 -> AdType.INTERSTITIAL
        4 -> AdType.REWARDED
        8 -> AdType.NATIVE
        64 -> AdType.APP_OPEN_AD
        else -> AdType.UNKNOWN
    }

    /**
     * The markup is ext.signaldata from the bid JSON. It is null when there is no bid or no ext
     * object, and empty when ext lacks the key.
     */
    override fun getAdMarkup() = getBid()?.obj
            ?.optJSONObject("ext")
            ?.optString("signaldata")

    override fun sendNotice(notice: AuctionNotice) {
        if (notice.isWon) {
            billingUrl = getBid()?.createBillingUrl(notice.price)
        } else setExpireBid()

        super.sendNotice(notice)
    }

    override fun initAgent(): MediationAgent {
        // Throws when getAdMarkup is null. Only types 1, 2 and 4 build an agent; any other type
        // throws NotImplementedError.
        val adMarkup = getAdMarkup()!!
        return when (type) {
            1 -> YandexBannerAgent(placementId, adMarkup, billingUrl)
            2 -> YandexInterstitialAgent(placementId, adMarkup, billingUrl)
            4 -> YandexRewardedAgent(placementId, adMarkup, billingUrl)
            else -> throw NotImplementedError()
        }
    }

    private fun sendBidRequest(request: BidRequest, token: String) {
        // Builds one imp whose ext.ad_type names the format. The app and user sections follow,
        // then data[0].segment[0].signal carrying the bidder token.
        request.createBody(1)
            .also { request.createImp(placementId, null, null, it) }
            .key("ext")
            .`object`()
            .key("ad_type")
            .value(
                when (type) {
                    1 -> "banner"
                    4 -> "rewarded"
                    2 -> "interstitial"
                    8 -> "native"
                    64 -> "appopenad"
                    else -> ""
                }
            )
            .endObject()
            .apply {
                // instl is 1 for interstitial (2) and rewarded (4), and 0 otherwise; rwdd is 1
                // only for rewarded.
                key("instl").value(
                    if (type == 2 || type == 4) 1L else 0L
                )
                key("rwdd").value(if (type == 4) 1L else 0L)
                if (type == 1) {
                    key("banner").`object`().apply {
                        // When adSize is null, the banner object is written empty.
                        request.adSize?.let {
                            key("w").value(it.width)
                            key("h").value(it.height)
                        }
                    }.endObject()
                }
            }
            .apply { request.endImp(this) }
            .also { request.createApp("", "", it).endObject() }
            .also { request.createUser(it) }
            .key("data")
            .array()
            .`object`()
            .key("segment")
            .array()
            .`object`()
            .key("signal").value(token)
            .endObject()
            .endArray()
            .endObject()
            .endArray()
            .endObject()
            .endObject()
            .apply {
                // Any exception from the POST is reported as a failed request with code 0.
                try {
                    processPOSTRequest(
                        "https://mobile.yandexadexchange.net/openbidding?ssp-id=$sspId",
                        toString())
                } catch (t: Throwable) {
                    onRequestFailed(t.toString(), 0, -1)
                }
            }
    }

    private fun postBidRequest(request: BidRequest, token: String) {
        // Moves JSON building and the POST onto CASHandler instead of the token callback's thread.
        CASHandler.post { sendBidRequest(request, token) }
    }
}
