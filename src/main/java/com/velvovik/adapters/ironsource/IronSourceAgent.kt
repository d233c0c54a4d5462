package com.velvovik.adapters.ironsource

import com.cleversolutions.ads.AdType
import com.velvovik.mediation.MediationAgent

/**
 * An agent whose impressions IronSource reports: while alive it is kept by the process's one
 * IronSourceListener, which is made and registered with the first agent. Each impression names
 * the network, instance and creative that served it.
 */
internal open class IronSourceAgent(placementId: String, adType: AdType) : MediationAgent(placementId, adType) {
    var network = "IronSource"
        private set
    var instance: String? = null
        private set
    var creative: String? = null
        private set

    init {
        val listener = IronSourceUtils.getListener() ?: IronSourceListener().also { IronSourceUtils.setListener(it) }
        listener.agents.add(this)
    }

    fun setNetworkName(name: String) {
        network = name
    }

    fun setInstanceId(id: String?) {
        instance = id
    }

    fun setCreativeIdentifier(id: String?) {
        creative = id
    }

    override fun disposeAd() {
        super.disposeAd()
        IronSourceUtils.getListener()?.agents?.remove(this)
    }
}
