// Stand-in for the SDK's backend server, which cannot be had here. It listens on loopback and
// answers sdk/auth, sdk/auth/refresh-token and sdk/settings from what it is sent: it issues and
// renews tokens, and keeps the settings posted for each product.
package io.galmefen.backend

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.Closeable
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class BackendServer : Closeable {

    private class Session(val product: String, val token: String)

    /** Product of each live token, and the session of each live refresh token. */
    private val tokens = ConcurrentHashMap<String, String>()
    private val sessions = ConcurrentHashMap<String, Session>()
    private val settings = ConcurrentHashMap<String, String>()

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    val url: String get() = "http://${server.address.hostString}:${server.address.port}/"

    init {
        server.createContext("/sdk/auth") { handle(it, "POST") { body -> authenticate(body) } }
        server.createContext("/sdk/auth/refresh-token") { handle(it, "POST") { body -> refresh(body) } }
        server.createContext("/sdk/settings") { exchange ->
            val product = tokens[exchange.requestHeaders.getFirst("x-product-token") ?: ""]
            when {
                product == null -> reply(exchange, 401, "")
                exchange.requestMethod == "GET" -> settings[product]?.let { reply(exchange, 200, it) } ?: reply(exchange, 404, "")
                else -> handle(exchange, "POST") { body ->
                    settings[product] = JsonParser.parseString(body).asJsonObject.toString()
                    200 to "{}"
                }
            }
        }
        server.start()
    }

    private fun authenticate(body: String): Pair<Int, String> {
        val request = JsonParser.parseString(body).asJsonObject
        val product = request.get("product")?.asString
        if (product.isNullOrEmpty() || request.get("accountId")?.asString.isNullOrEmpty()) return 400 to ""
        return 200 to issue(product)
    }

    private fun refresh(body: String): Pair<Int, String> {
        val refreshToken = JsonParser.parseString(body).asJsonObject.get("refreshToken")?.asString
        val session = sessions.remove(refreshToken ?: "") ?: return 401 to ""
        tokens.remove(session.token)
        return 200 to issue(session.product)
    }

    private fun issue(product: String): String {
        val token = UUID.randomUUID().toString()
        val refreshToken = UUID.randomUUID().toString()
        tokens[token] = product
        sessions[refreshToken] = Session(product, token)
        return JsonObject().apply {
            addProperty("token", token)
            addProperty("refreshToken", refreshToken)
        }.toString()
    }

    /** Malformed bodies are answered 400, other methods 405. */
    private fun handle(exchange: HttpExchange, method: String, answer: (String) -> Pair<Int, String>) {
        if (exchange.requestMethod != method) return reply(exchange, 405, "")
        val (code, body) = runCatching { answer(exchange.requestBody.readBytes().toString(Charsets.UTF_8)) }
            .getOrElse { 400 to "" }
        reply(exchange, code, body)
    }

    private fun reply(exchange: HttpExchange, code: Int, body: String) {
        val bytes = body.toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    override fun close() = server.stop(0)
}
