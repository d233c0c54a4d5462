/*
 * Translates IronSource SDK values into the mediation layer's terms: network display names,
 * revenue precision codes, ad-unit constants, banner sizes and load-error codes. It also keeps one
 * shared listener reference that callers set and read. Impression and load-error reports go to a
 * MediationAgent. Extra network, instance and creative details are set only when that agent is an
 * IronSourceAgent.
 */
package com.velvovik.adapters.ironsource

import com.velvovik.mediation.MediationAgent
import com.velvovik.mediation.MediationBannerAgent
import com.ironsource.mediationsdk.ISBannerSize
import com.ironsource.mediationsdk.ISContainerParams
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.impressionData.ImpressionData
import com.ironsource.mediationsdk.logger.IronSourceError
import java.util.Locale

internal object IronSourceUtils {

    /**
     * Shared by every caller of this object; stays null until setListener stores a value.
     */
    private var listener: IronSourceListener? = null

    fun toNetworkDisplayName(nameInLP: String): String {
        // The name is lowercased with Locale.ENGLISH, so "UnityAds" gives "Unity". Any unlisted
        // name, including an empty one, falls back to "IronSource".
        return when (nameInLP.lowercase(Locale.ENGLISH)) {
            "admob" -> "AdMob"
            "facebook" -> "Facebook"
            "unityads" -> "Unity"
            "vungle" -> "Vungle"
            "hyprmx" -> "HyprMX"
            "fyber" -> "DTExchange"
            "smaato" -> "Smaato"
            else -> "IronSource"
        }
    }

    fun toPrecisionCode(precisionInLP: String): Int {
        // Only the exact uppercase string "BID" gives 1; any other spelling or value gives 0.
        return if (precisionInLP == "BID") 1 else 0
    }

    /**
     * @throws NotImplementedError if cannot map type
     */
    fun toAdUnit(type: Int): IronSource.AD_UNIT {
        // Only the single values 1, 2, 4 and 8 map; a combined value such as 3 throws.
        return when (type) {
            1 -> IronSource.AD_UNIT.BANNER
            2 -> IronSource.AD_UNIT.INTERSTITIAL
            4 -> IronSource.AD_UNIT.REWARDED_VIDEO
            8 -> IronSource.AD_UNIT.NATIVE_AD
            else -> throw NotImplementedError()
        }
    }

    fun getListener(): IronSourceListener? {
        return listener
    }

    fun setListener(value: IronSourceListener?) {
        listener = value
    }

    fun toBannerSize(agent: MediationBannerAgent): ISBannerSize {
        // A sizeId of 1 gives LARGE and 2 gives RECTANGLE; any other id gives the standard BANNER.
        val size = when (agent.sizeId) {
            1 -> ISBannerSize.LARGE
            2 -> ISBannerSize.RECTANGLE
            else -> ISBannerSize.BANNER
        }
        // Adaptive banners use the agent's own width and height as the container. Fixed banners
        // use the preset's dimensions.
        if (agent.size.isAdaptive) {
            size.isAdaptive = true
            size.setContainerParams(
                ISContainerParams(
                    agent.size.width,
                    agent.size.height
                )
            )
        } else {
            size.isAdaptive = false
            size.setContainerParams(ISContainerParams(size.width, size.height))
        }
        return size
    }

    fun reportImpression(agent: MediationAgent, impression: ImpressionData) {
        // An impression without an ad unit name is dropped and no revenue is reported.
        val adUnit = impression.adUnit ?: return
        // The impression's ad unit must start with the agent's lowercased ad type name, so an
        // agent only takes revenue from impressions of its own format.
        if (adUnit.startsWith(agent.adType.name.lowercase())) {
            if (agent is IronSourceAgent) {
                agent.setNetworkName(toNetworkDisplayName(impression.adNetwork ?: ""))
                agent.setInstanceId(impression.instanceId)
                agent.setCreativeIdentifier(impression.creativeId)
            }
            // Missing revenue is reported as 0.0.
            agent.onAdRevenuePaid(
                impression.revenue ?: 0.0,
                toPrecisionCode(impression.precision)
            )
        }
    }

    fun reportLoadError(agent: MediationAgent, error: IronSourceError?) {
        val code = error?.errorCode
        // A null error or a null code is reported as "Null error" with code 0.
        if (error == null || code == null) {
            return agent.onAdFailedToLoad("Null error", 0)
        }
        // IronSource error codes mapped to mediation error codes
        when (code) {
            // These codes all map to mediation code 3 with no message.
            509, 1024, 1035, 606, 1058, 1158, 621, 3306
            -> agent.onAdFailedToLoad(3)
            510
            -> agent.onAdFailedToLoad(error.errorMessage, 3)
            520
            -> agent.onAdFailedToLoad(2)
            526
            -> agent.onAdFailedToLoad(1004)
            // Frequency-capped and not-initialized errors pass 10000 as a third argument; expired
            // ads pass 0.
            604
            -> agent.onAdFailedToLoad("Frequency capped", 0, 10000)
            1057
            -> agent.onAdFailedToLoad("Expired ads", 1001, 0)
            508, 600, 601, 602, 603, 607, 1010
            -> {
                agent.onAdFailedToLoad("Not initialized", 0, 10000)
            }
            // These codes map to code 6 and keep the SDK's message; any unlisted code becomes code
            // 0, with the numeric code appended to the message.
            501, 502, 505, 506, 615, 616, 1020, 1021, 1029, 1031
            -> agent.onAdFailedToLoad(error.errorMessage, 6)
            else -> agent.onAdFailedToLoad("${error.errorMessage} Code: ${error.errorCode}", 0)
        }
    }
}
