/*
 * Robolectric tests of the Yandex adapter: YandexUtils request building, revenue parsing and error
 * mapping, the banner, interstitial and rewarded agents, and YandexBiddingUnit's open bidding.
 * Tests that need a server run inside an Exchange, a local HTTP server whose url is set as the
 * mediation.exchange property while it is open. Its answer function decides each POST response,
 * and next() returns the recorded requests in the order they finished. Billing is checked by the
 * GET that reaches that server after an impression. The targeting test resets CAS.targetingOptions
 * at its end because that object is shared by every request built.
 */
package com.velvovik.adapters

import android.app.Activity
import android.location.Location
import android.os.Looper
import com.cleversolutions.ads.AdSize
import com.cleversolutions.ads.AdType
import com.cleversolutions.ads.android.CAS
import com.velvovik.adapters.yandex.YandexBannerAgent
import com.velvovik.adapters.yandex.YandexBiddingUnit
import com.velvovik.adapters.yandex.YandexInterstitialAgent
import com.velvovik.adapters.yandex.YandexRewardedAgent
import com.velvovik.adapters.yandex.YandexUtils
import com.velvovik.mediation.MediationAgent
import com.velvovik.mediation.MediationInfo
import com.velvovik.mediation.bidding.AuctionNotice
import com.velvovik.mediation.bidding.BidRequest
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.interstitial.InterstitialAd
import com.yandex.mobile.ads.rewarded.Reward
import com.yandex.mobile.ads.rewarded.RewardedAd
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class YandexTest {
    /**
     * The Robolectric application serves as the Android context for agents and bid requests.
     */
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Drains the main looper so that queued work runs before the asserts.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Builds a bid response with one bid of price 1.5, a billing url that holds the
     * ${AUCTION_PRICE} placeholder, and ext.signaldata "markup". The url is the Exchange's own
     * address, so billing comes back to it.
     */
    private fun bidAnswer(url: String) = JSONObject().put("seatbid", JSONArray().put(JSONObject().put("bid", JSONArray().put(JSONObject()
        .put("price", 1.5).put("burl", "$url/bill?p=\${AUCTION_PRICE}").put("ext", JSONObject().put("signaldata", "markup"))))))
        .toString()

    @Test
    fun requestsCarryTheTargetingOptionsThatAreSet() {
        // Age 30 becomes the string "30", gender 2 becomes "female", and an empty keyword set
        // gives null context tags.
        CAS.targetingOptions.apply { age = 30; gender = 2; location = Location("gps"); keywords = emptySet() }
        val request = YandexUtils.buildAdRequest("data")
        assertEquals("30", request.age)
        assertEquals("female", request.gender)
        assertEquals("gps", request.location!!.provider)
        assertNull(request.contextTags)
        assertEquals("data", request.biddingData)
        assertEquals("cas", request.parameters!!["adapter_network_name"])
        // Age 0 gives no age, gender 1 becomes "male", and a keyword set passes through as context
        // tags.
        CAS.targetingOptions.apply { age = 0; gender = 1; location = null; keywords = setOf("bible") }
        assertEquals(listOf("bible"), YandexUtils.buildAdRequest(null).contextTags)
        val configuration = YandexUtils.buildAdRequestConfiguration("R-M-1", null)
        assertNull(configuration.age)
        assertEquals("male", configuration.gender)
        assertNull(configuration.biddingData)
        // Reset so that later tests see no gender or keywords.
        CAS.targetingOptions.apply { gender = 0; keywords = null }
    }

    @Test
    fun revenueAndLoadErrorsAreReported() {
        val agent = MediationAgent("p", AdType.Banner)
        // A revenueUSD given as a string is parsed to 0.5.
        YandexUtils.reportRevenue(agent, ImpressionData("{\"revenueUSD\":\"0.5\"}"))
        assertEquals(0.5, agent.revenue!!, 0.0)
        // A missing field, invalid JSON and empty text each leave revenue null instead of
        // throwing.
        for (raw in listOf("{}", "not json", "")) {
            YandexUtils.reportRevenue(agent, ImpressionData(raw))
            assertNull(agent.revenue)
        }
        // Yandex code 2 maps to errorCode 6 and code 3 maps to 2; an unmapped code keeps the
        // message and gives 0.
        YandexUtils.reportLoadError(agent, AdRequestError(2, "bad request"))
        assertEquals(6, agent.errorCode)
        YandexUtils.reportLoadError(agent, AdRequestError(3, "network"))
        assertEquals(2, agent.errorCode)
        YandexUtils.reportLoadError(agent, AdRequestError(7, "other"))
        assertEquals("other", agent.error)
        assertEquals(0, agent.errorCode)
    }

    @Test
    fun bannerAgentLoadsShowsPaysAndIsDisposed() {
        // The server answers POSTs with 204 here, and only the billing GET is expected.
        Exchange { null }.use { exchange ->
            val agent = YandexBannerAgent("R-M-1", "markup", "${exchange.url}/bill?p=2.0")
            agent.context = context
            agent.size = AdSize(320, 50, isInline = true)
            agent.requestAd()
            idle()
            val view = agent.view!!
            assertEquals("R-M-1", view.adUnitId)
            assertTrue(view.adSize!!.isInline)
            assertEquals("markup", view.request!!.biddingData)
            // The request leaves errorCode 3, yet onAdLoaded still marks the agent loaded.
            assertEquals(3, agent.errorCode)
            agent.onAdLoaded()
            assertTrue(agent.loaded)
            // layoutParams.width is in pixels, so dividing by the density gives back 320.
            assertEquals(320, view.layoutParams.width / context.resources.displayMetrics.density.toInt())
            agent.onImpression(ImpressionData("{\"revenueUSD\":0.2}"))
            // The impression calls the billing url given to the constructor, which the Exchange
            // records as method, path and an empty body.
            assertEquals("GET /bill?p=2.0 ", exchange.next())
            // A revenueUSD given as a JSON number is parsed too.
            assertEquals(0.2, agent.revenue!!, 0.0)
            agent.disposeAd()
            idle()
            // After the idle, disposal has cleared the agent's view and destroyed it.
            assertNull(agent.view)
            assertTrue(view.destroyed)
        }
    }

    /** The host's part, as in the README. */
    @Test
    fun bidWinsAndItsAgentPaysTheBillingUrl() {
        Exchange { url -> bidAnswer(url) }.use { exchange ->
            val unit = YandexBiddingUnit(1, MediationInfo(), "R-M-1", "123")
            unit.bid(BidRequest(context, AdSize(320, 50)))
            idle()
            val post = exchange.next()
            // The ssp id given to the unit becomes the ssp-id query parameter of the POST.
            assertTrue(post.startsWith("POST /openbidding?ssp-id=123 "))
            // The two substringAfter calls drop the method and the path, which leaves the JSON
            // body.
            val body = JSONObject(post.substringAfter(' ').substringAfter(' '))
            val imp = body.getJSONArray("imp").getJSONObject(0)
            assertEquals("R-M-1", imp.getString("tagid"))
            assertEquals("banner", imp.getJSONObject("ext").getString("ad_type"))
            assertEquals(50, imp.getJSONObject("banner").getInt("h"))
            // The signal token sits at user.data[0].segment[0].signal and must not be empty.
            val token = body.getJSONObject("user").getJSONArray("data").getJSONObject(0)
                .getJSONArray("segment").getJSONObject(0).getString("signal")
            assertTrue(token.isNotEmpty())
            // The markup is the winning bid's ext.signaldata.
            assertEquals("markup", unit.getAdMarkup())

            // A win at 1.5 fills ${AUCTION_PRICE}, so the agent's impression bills /bill?p=1.5,
            // even with null data.
            unit.sendNotice(AuctionNotice(true, 1.5))
            val agent = unit.initAgent() as YandexBannerAgent
            agent.onImpression(null)
            assertEquals("GET /bill?p=1.5 ", exchange.next())
        }
    }

    @Test
    fun bidsFailWithoutSspIdOrBidAndLostBidsExpire() {
        val unconfigured = YandexBiddingUnit(2, MediationInfo(), "R-M-1", "")
        unconfigured.bid(BidRequest(context, null))
        // An empty ssp id fails at once with this message, before any server is involved.
        assertEquals("Endpoint is not configured properly", unconfigured.error)
        Exchange { null }.use {
            val noBid = YandexBiddingUnit(2, MediationInfo(), "R-M-1", "1")
            noBid.bid(BidRequest(context, null))
            idle()
            // A 204 answer means no bid and gives errorCode 3.
            assertEquals(3, noBid.errorCode)
        }
        Exchange { url -> bidAnswer(url) }.use {
            // Type ids 2, 4 and 8 give an interstitial agent, a rewarded agent and, for 8, a
            // NotImplementedError.
            val units = listOf(2, 4, 8).map { YandexBiddingUnit(it, MediationInfo(), "R-M-1", "1") }
            units.forEach { it.bid(BidRequest(context, null)) }
            idle()
            assertTrue(units[0].initAgent() is YandexInterstitialAgent)
            assertTrue(units[1].initAgent() is YandexRewardedAgent)
            assertTrue(runCatching { units[2].initAgent() }.exceptionOrNull() is NotImplementedError)
            // A lost auction notice drops the stored bid.
            units[0].sendNotice(AuctionNotice(false, 0.0))
            assertNull(units[0].getBid())
        }
    }

    @Test
    fun fullScreenAgentsLoadShowAndReport() {
        val interstitial = YandexInterstitialAgent("R-M-2")
        val rewarded = YandexRewardedAgent("R-M-3")
        for (agent in listOf(interstitial, rewarded)) {
            agent.context = context
            // These loads run with no Exchange open, and each agent ends with errorCode 3.
            agent.requestAd()
        }
        idle()
        assertEquals(3, interstitial.errorCode)
        assertEquals(3, rewarded.errorCode)
        // The activity is built but not created; it only supplies the Activity that the show calls
        // take.
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        interstitial.onAdLoaded(InterstitialAd())
        interstitial.showAd(activity)
        // Showing after onAdLoaded with a bare InterstitialAd fails with "No ad to show".
        assertEquals("No ad to show", interstitial.error)
        interstitial.onAdDismissed()
        // Dismissal marks the agent closed, even though nothing was shown.
        assertTrue(interstitial.closed)
        rewarded.onAdLoaded(RewardedAd())
        assertTrue(rewarded.loaded)
        rewarded.onRewarded(Reward(1, "coin"))
        rewarded.onAdImpression(ImpressionData("{\"revenueUSD\":0.1}"))
        // The reward followed by the impression marks the agent completed and reports 0.1 revenue.
        assertTrue(rewarded.completed)
        assertEquals(0.1, rewarded.revenue!!, 0.0)
        rewarded.disposeAd()
        rewarded.showAd(activity)
        // Showing after disposal sets an error.
        assertFalse(rewarded.error == null)
    }
}
