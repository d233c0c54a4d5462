package com.velvovik.adapters.ironsource

import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.impressionData.ImpressionData
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener
import com.velvovik.mediation.MediationAgent
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Takes IronSource's impression callbacks for the whole process and hands each to
 * IronSourceUtils.reportImpression for every agent it keeps; each agent takes only its own ad type.
 */
internal class IronSourceListener : ImpressionDataListener {
    val agents = CopyOnWriteArrayList<MediationAgent>()

    init {
        IronSource.addImpressionDataListener(this)
    }

    override fun onImpressionSuccess(impressionData: ImpressionData) {
        for (agent in agents) IronSourceUtils.reportImpression(agent, impressionData)
    }
}
