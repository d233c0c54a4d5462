// Stand-in for the mediation SDK's bidding classes (not served). The exchange is reached only
// through the system property mediation.exchange (scheme, host and port), which points it at
// this machine; the host named in a URL is never asked.
package com.velvovik.mediation.bidding

import android.content.Context
import com.cleversolutions.ads.AdSize
import com.velvovik.mediation.MediationAgent
import com.velvovik.mediation.MediationInfo
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID
import org.json.JSONObject
import org.json.JSONStringer

class AuctionNotice(val isWon: Boolean, val price: Double)

/** The winning bid of an OpenRTB response. */
class Bid(val obj: JSONObject) {
    /** The bid's burl with the price put in for its AUCTION_PRICE macro. */
    fun createBillingUrl(price: Double): String? =
        obj.optString("burl").ifEmpty { null }?.replace("\${AUCTION_PRICE}", price.toString())
}

/** An OpenRTB 2.5 bid request, written with a JSONStringer. */
class BidRequest(val context: Context, val adSize: AdSize?) {
    fun createBody(auctionType: Int): JSONStringer = JSONStringer().`object`()
        .key("id").value(UUID.randomUUID().toString())
        .key("at").value(auctionType.toLong())

    fun createImp(tagId: String, bidFloor: Double?, currency: String?, body: JSONStringer): JSONStringer {
        body.key("imp").array().`object`().key("id").value("1").key("tagid").value(tagId)
        if (bidFloor != null) body.key("bidfloor").value(bidFloor).key("bidfloorcur").value(currency ?: "USD")
        return body
    }

    fun endImp(body: JSONStringer): JSONStringer = body.endObject().endArray()

    fun createApp(name: String, storeUrl: String, body: JSONStringer): JSONStringer {
        body.key("app").`object`().key("bundle").value(context.packageName)
        if (name.isNotEmpty()) body.key("name").value(name)
        if (storeUrl.isNotEmpty()) body.key("storeurl").value(storeUrl)
        return body
    }

    fun createUser(body: JSONStringer): JSONStringer = body.key("user").`object`()
}

abstract class BiddingUnit(val type: Int, val data: MediationInfo, val placementId: String) {
    private var bid: Bid? = null
    var error: String? = null
        private set
    var errorCode = -1
        private set

    abstract fun bid(request: BidRequest)

    abstract fun initAgent(): MediationAgent

    open fun getAdMarkup(): String? = null

    fun getBid() = bid

    fun setExpireBid() {
        bid = null
    }

    open fun sendNotice(notice: AuctionNotice) {}

    fun onRequestFailed(message: String, code: Int, delay: Int) {
        bid = null
        error = message
        errorCode = code
    }

    /** Posts body to the exchange and keeps the first bid of its answer; no bid fails with code 3. */
    fun processPOSTRequest(url: String, body: String) {
        val exchange = System.getProperty("mediation.exchange")
            ?: return onRequestFailed("mediation.exchange is not set", 6, -1)
        val connection = URL(exchange + URL(url).file).openConnection() as HttpURLConnection
        try {
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.setRequestProperty("x-openrtb-version", "2.5")
            connection.outputStream.use { it.write(body.toByteArray()) }
            if (connection.responseCode != 200) return onRequestFailed("No bid", 3, -1)
            val answer = JSONObject(connection.inputStream.bufferedReader().use { it.readText() })
            bid = Bid(answer.getJSONArray("seatbid").getJSONObject(0).getJSONArray("bid").getJSONObject(0))
            error = null
        } finally {
            connection.disconnect()
        }
    }
}
