package com.velvovik.adapters

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * A local HTTP server standing in for the ad exchange: it keeps each request as "METHOD path body"
 * and answers every POST with answer, or 204 when answer is null.
 */
class Exchange(private val answer: (String) -> String?) : AutoCloseable {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val requests = LinkedBlockingQueue<String>()
    val url = "http://127.0.0.1:${server.address.port}"

    init {
        server.createContext("/") { exchange ->
            val request = "${exchange.requestMethod} ${exchange.requestURI} " + exchange.requestBody.readBytes().decodeToString()
            val body = if (exchange.requestMethod == "POST") answer(url)?.toByteArray() else ByteArray(0)
            exchange.sendResponseHeaders(if (body == null) 204 else 200, if (body == null || body.isEmpty()) -1 else body.size.toLong())
            body?.let { exchange.responseBody.write(it) }
            exchange.close()
            requests.add(request)
        }
        server.start()
        System.setProperty("mediation.exchange", url)
    }

    fun next(): String = requests.poll(10, TimeUnit.SECONDS) ?: throw AssertionError("no request reached the exchange")

    override fun close() {
        server.stop(0)
        System.clearProperty("mediation.exchange")
    }
}
