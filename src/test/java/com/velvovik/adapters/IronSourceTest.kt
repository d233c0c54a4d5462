/*
 * Robolectric tests of IronSourceUtils, which turns IronSource values into mediation ones, and of
 * how IronSourceAgent instances receive impression data. They cover network names, precision
 * codes, ad units and banner sizes taken from a YandexBannerAgent's sizeId and size. They also
 * cover the shared impression listener from getListener and the mapping of IronSourceError codes
 * onto MediationAgent error fields.
 */
package com.velvovik.adapters

import com.cleversolutions.ads.AdSize
import com.cleversolutions.ads.AdType
import com.ironsource.mediationsdk.ISBannerSize
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.impressionData.ImpressionData
import com.ironsource.mediationsdk.logger.IronSourceError
import com.velvovik.adapters.ironsource.IronSourceAgent
import com.velvovik.adapters.ironsource.IronSourceUtils
import com.velvovik.adapters.yandex.YandexBannerAgent
import com.velvovik.mediation.MediationAgent
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class IronSourceTest {

    @Test
    fun mapsNetworksPrecisionsAndAdUnits() {
        // Upper-case "ADMOB" and lower-case "fyber" both map to display names, and an unknown name
        // falls back to "IronSource".
        assertEquals("AdMob", IronSourceUtils.toNetworkDisplayName("ADMOB"))
        assertEquals("DTExchange", IronSourceUtils.toNetworkDisplayName("fyber"))
        assertEquals("IronSource", IronSourceUtils.toNetworkDisplayName("other"))
        assertEquals(1, IronSourceUtils.toPrecisionCode("BID"))
        // Precision matching is case-sensitive: "BID" gives 1 but "bid" gives 0.
        assertEquals(0, IronSourceUtils.toPrecisionCode("bid"))
        assertSame(IronSource.AD_UNIT.REWARDED_VIDEO, IronSourceUtils.toAdUnit(4))
        assertTrue(runCatching { IronSourceUtils.toAdUnit(3) }.exceptionOrNull() is NotImplementedError)
    }

    @Test
    fun bannerSizeTakesThePresetOrTheAdaptiveContainer() {
        val agent = YandexBannerAgent("p")
        // sizeId 2 selects the RECTANGLE preset, whose container height equals its own height.
        agent.sizeId = 2
        val fixed = IronSourceUtils.toBannerSize(agent)
        assertSame(ISBannerSize.RECTANGLE, fixed)
        assertEquals(fixed.height, fixed.containerParams.height)
        // sizeId 0 with an adaptive AdSize gives an adaptive size whose container is 360 wide.
        agent.sizeId = 0
        agent.size = AdSize(360, 90, isAdaptive = true)
        val adaptive = IronSourceUtils.toBannerSize(agent)
        assertTrue(adaptive.isAdaptive)
        assertEquals(360, adaptive.containerParams.width)
    }

    @Test
    fun impressionsReachTheAgentsOfTheirAdType() {
        val banner = IronSourceAgent("b", AdType.Banner)
        val interstitial = IronSourceAgent("i", AdType.Interstitial)
        // The data names adUnit "banner", so only the banner agent gets it; "unityads" becomes
        // "Unity" and "BID" becomes precision 1.
        val data = JSONObject().put("adUnit", "banner").put("adNetwork", "unityads").put("instanceId", "7")
            .put("creativeId", "c1").put("revenue", 0.25).put("precision", "BID")
        IronSourceUtils.getListener()!!.onImpressionSuccess(ImpressionData(data))
        assertEquals("Unity", banner.network)
        assertEquals("7", banner.instance)
        assertEquals("c1", banner.creative)
        assertEquals(0.25, banner.revenue!!, 0.0)
        assertEquals(1, banner.precision)
        assertNull(interstitial.revenue)
        banner.disposeAd()
        interstitial.disposeAd()
        // Disposing both agents removes them from the listener's agents.
        assertTrue(IronSourceUtils.getListener()!!.agents.isEmpty())
    }

    @Test
    fun loadErrorsMapToMediationCodes() {
        val agent = MediationAgent("p", AdType.Banner)
        // A null error is reported as "Null error".
        IronSourceUtils.reportLoadError(agent, null)
        assertEquals("Null error", agent.error)
        IronSourceUtils.reportLoadError(agent, IronSourceError(604, "capped"))
        // Code 604 sets a retry delay of 10000. Code 510 keeps its message and maps to errorCode
        // 3, and an unknown code appends " Code: " and the number and maps to 0.
        assertEquals(10000, agent.retryDelay)
        IronSourceUtils.reportLoadError(agent, IronSourceError(510, "server"))
        assertEquals("server", agent.error)
        assertEquals(3, agent.errorCode)
        IronSourceUtils.reportLoadError(agent, IronSourceError(9999, "message"))
        assertEquals("message Code: 9999", agent.error)
        assertEquals(0, agent.errorCode)
    }
}
