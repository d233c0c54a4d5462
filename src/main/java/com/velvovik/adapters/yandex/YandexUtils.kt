/*
 * Shared helpers for the Yandex agents and bidding unit. They build ad requests and request
 * configurations from CAS targeting options plus adapter identification parameters. They report
 * revenue and load errors to a MediationAgent. They also fire billing URLs on a background IO
 * task.
 */
package com.velvovik.adapters.yandex

import com.velvovik.mediation.MediationAgent
import com.velvovik.sdk.base.CASHandler
import com.cleversolutions.ads.android.CAS
import com.yandex.mobile.ads.common.AdRequest
import com.yandex.mobile.ads.common.AdRequestConfiguration
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData
import java.net.HttpURLConnection
import java.net.URL
import java.util.HashMap
import org.json.JSONObject

internal object YandexUtils {
    /**
     * Attached to every ad request and configuration here, and to bidder token configs; built once
     * when the object is first used.
     */
    val defaultParams = HashMap<String, String>().apply {
        put("adapter_network_name", "cas")
        put("adapter_version", "27.8.1.0")
        put("adapter_network_sdk_version", CAS.getSDKVersion())
    }

    fun buildAdRequest(waterfallData: String?): AdRequest {
        val builder = AdRequest.Builder()
        CAS.targetingOptions.let {
            // Age is set only when positive. Gender 1 and 2 map to "male" and "female"; any other
            // value leaves gender unset.
            if (it.age > 0) builder.setAge(it.age.toString())
            when (it.gender) {
                1 -> builder.setGender("male")
                2 -> builder.setGender("female")
            }
            it.location?.let { target -> builder.setLocation(target) }
            // Keywords go only into AdRequest, never into AdRequestConfiguration, and an empty set
            // is skipped.
            it.keywords?.let { target ->
                if (target.isNotEmpty()) builder.setContextTags(target.toList())
            }
        }
        // Bid markup is attached only when the agent was created from a bid.
        if (waterfallData != null) {
            builder.setBiddingData(waterfallData)
        }
        builder.setParameters(defaultParams)
        return builder.build()
    }

    fun buildAdRequestConfiguration(id: String, waterfallData: String?): AdRequestConfiguration {
        val builder = AdRequestConfiguration.Builder(id)
        CAS.targetingOptions.let {
            if (it.age > 0) builder.setAge(it.age.toString())
            when (it.gender) {
                1 -> builder.setGender("male")
                2 -> builder.setGender("female")
            }
            it.location?.let { target -> builder.setLocation(target) }
        }
        if (waterfallData != null) {
            builder.setBiddingData(waterfallData)
        }
        builder.setParameters(defaultParams)
        return builder.build()
    }

    fun reportRevenue(agent: MediationAgent, data: ImpressionData?) {
        if (data != null) {
            try {
                if (data.rawData.isNotEmpty()) {
                    // optDouble gives NaN when revenueUSD is missing or not numeric; that case
                    // falls through to the plain revenue report.
                    val revenue = JSONObject(data.rawData).optDouble("revenueUSD")
                    if (!revenue.isNaN()) {
                        agent.onAdRevenuePaid(revenue, 0)
                        return
                    }
                }
            } catch (t: Throwable) {
                // Parse failures are only logged, then fall through to the report with no value.
                agent.warning(t.toString())
            }
        }
        // Reached when data is null, rawData is empty, revenue is NaN or parsing threw.
        agent.onAdRevenuePaid()
    }

    fun reportLoadError(agent: MediationAgent, error: AdRequestError) {
        // Yandex code 2 maps to 6 with its description, 3 to 2, and 4 to 3; any other code maps to
        // 0 with its description.
        when (error.code) {
            2
            -> agent.onAdFailedToLoad(error.description, 6)
            3
            -> agent.onAdFailedToLoad(2)
            4
            -> agent.onAdFailedToLoad(3)
            else -> agent.onAdFailedToLoad(error.description, 0)
        }
    }

    fun postBillingUrl(billingUrl: String?) {
        if (billingUrl == null) return
        // A null URL is ignored; otherwise the request runs on the IO handler, so no network work
        // happens on the caller's thread.
        CASHandler.postIO {
            sendBillingRequest(billingUrl)
        }
    }

    private fun sendBillingRequest(url: String) {
        var connection: HttpURLConnection? = null
        try {
            connection = URL(url).openConnection() as HttpURLConnection
            connection.apply {
                // Reading responseCode is what sends the request; the response body is never read.
                setRequestProperty("x-openrtb-version", "2.5")
                connect()
                responseCode
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        } finally {
            // The connection is closed whether the request succeeded or threw, and errors are only
            // printed.
            connection?.disconnect()
        }
    }
}
