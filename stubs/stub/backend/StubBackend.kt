/*
 * Stand-in for the shop's back end (REST API). Replaces the outside server that the app's
 * Retrofit interfaces call (app/network3/StoreApi, app/user/network/UserApi, app/translation2/
 * TranslationApi): an in-process HTTP server on 127.0.0.1 that keeps its state and computes each
 * answer from the request. The app reaches it through its own server setting
 * (app.session.SessionProvider, res/values/arrays.xml `backend_urls`). Each part adds its endpoints.
 */
package stub.backend

import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap

class StubBackend(port: Int = 0) {

    class Market(val storeId: Int, val lang: String, val country: String, val label: String) {
        @Volatile var enabled: Boolean = true
    }

    private class Translation(var version: Int, val single: MutableMap<String, String>)

    /** Markets of `GET store`; a disabled market answers 423 to requests made for it. */
    val markets: List<Market> = listOf(
        Market(87, "pl", "pl", "Polska"),
        Market(39, "cs", "cz", "Česko"),
        Market(145, "en", "gb", "United Kingdom"),
    )

    /** While set, every request is answered 503 (the back end is down for maintenance). */
    @Volatile var maintenance: Boolean = false

    /** Value of the `api-status` header of every answer (FORCE_UPDATE, OPTIONAL_UPDATE), or none. */
    @Volatile var apiStatus: String? = null

    private val flags = ConcurrentHashMap<Int, MutableMap<String, Boolean>>()
    private val translations = ConcurrentHashMap<String, Translation>()
    private val requests = java.util.Collections.synchronizedList(mutableListOf<String>())
    /** Help-desk sections, contact options and the contact-form messages received (see StubHelpDesk). */
    internal val helpDesk = StubHelpDesk()
    /** The push provider's devices, reports, events and in-app pushes (see StubPush). */
    internal val push = StubPush()

    private val moshi = Moshi.Builder().build()
    private val jsonAdapter = moshi.adapter<Any>(Any::class.java)

    private val server: HttpServer =
        HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0).apply {
            createContext("/") { exchange -> try { answer(exchange) } finally { exchange.close() } }
        }

    /** The address to give the app's server setting. */
    val url: String get() = "http://127.0.0.1:${server.address.port}/"

    /** Paths requested so far, e.g. "GET /store". */
    val requestLog: List<String> get() = synchronized(requests) { requests.toList() }

    fun start(): StubBackend = apply { server.start() }

    fun stop() = server.stop(0)

    fun setFlag(storeId: Int, name: String, available: Boolean) {
        flagsOf(storeId)[name] = available
    }

    /** Changes one text of a language; the language's translation version goes up by one. */
    fun putTranslation(lang: String, key: String, value: String) {
        translationOf(lang).apply {
            single[key] = value
            version++
        }
    }

    private fun flagsOf(storeId: Int) = flags.getOrPut(storeId) {
        ConcurrentHashMap(mapOf("dma" to true, "wishlist" to true, "chat" to (storeId == 87)))
    }

    private fun translationOf(lang: String) = translations.getOrPut(lang) {
        Translation(1, ConcurrentHashMap(mapOf("app_name" to "Shop ($lang)")))
    }

    private fun marketOf(exchange: HttpExchange): Market? {
        val storeId = exchange.requestHeaders.getFirst("x-lpp-store")?.toIntOrNull()
        return markets.firstOrNull { it.storeId == storeId }
    }

    private fun answer(exchange: HttpExchange) {
        val method = exchange.requestMethod
        val path = exchange.requestURI.path.trimEnd('/')
        requests += "$method $path"
        apiStatus?.let { exchange.responseHeaders.add("api-status", it) }
        if (maintenance) return send(exchange, 503, null)
        val market = marketOf(exchange)
        if (market != null && !market.enabled) return send(exchange, 423, null)
        val form = if (method == "POST") exchange.requestBody.use { String(it.readBytes()) }
            .takeIf { it.isNotBlank() }?.let { jsonAdapter.fromJson(it) as? Map<*, *> } else null
        val helpDeskAnswer = try {
            helpDesk.answer(method, path, (market ?: markets.first()).lang, form)
        } catch (refused: StubHelpDesk.Refused) {
            return send(exchange, refused.code, null)
        }
        if (helpDeskAnswer != null) return send(exchange, 200, helpDeskAnswer.takeIf { it != Unit })
        val pushAnswer = try {
            push.answer(method, path, { exchange.requestHeaders.getFirst(it) }, form)
        } catch (refused: StubPush.Refused) {
            return send(exchange, refused.code, null)
        }
        if (pushAnswer != null) return send(exchange, 200, pushAnswer.takeIf { it != Unit })
        val parts = path.trimStart('/').split('/')
        val body: Any? = when {
            method != "GET" -> return send(exchange, 405, null)
            path == "/store" -> markets.map {
                mapOf("storeId" to it.storeId, "lang" to it.lang, "country" to it.country,
                    "label" to it.label, "enabled" to it.enabled)
            }
            // The keys of CoreMarketConfiguration (com/prirovan/core/data).
            path == "/store/configuration" -> (market ?: markets.first()).let {
                mapOf("store_id" to it.storeId.toString(), "lang_key" to it.lang, "country_code" to it.country,
                    "payu_pos_id" to "0", "brand_url" to "${url}${it.country}/${it.lang}",
                    "default_location_latitude" to "52.232855", "default_location_longitude" to "20.921114",
                    "messenger_page_id" to "")
            }
            path == "/healthcheck" -> emptyMap<String, Any>()
            parts.size == 2 && parts[0] == "healthcheck" -> {
                val storeMarket = markets.firstOrNull { it.storeId.toString() == parts[1] }
                    ?: return send(exchange, 404, null)
                if (!storeMarket.enabled) return send(exchange, 423, null)
                emptyMap<String, Any>()
            }
            parts.size == 3 && parts[0] == "application" && parts[1] == "flags" -> {
                val storeId = parts[2].toIntOrNull() ?: return send(exchange, 404, null)
                mapOf("flags" to flagsOf(storeId).toSortedMap().map { (name, on) -> mapOf("name" to name, "available" to on) })
            }
            path == "/agreements" -> (market ?: markets.first()).let {
                listOf(
                    mapOf("name" to "terms", "version" to 1, "content" to "Terms of the ${it.label} shop"),
                    mapOf("name" to "privacy", "version" to 1, "content" to "Privacy policy (${it.lang})"),
                )
            }
            path == "/dashboard/settings" -> (market ?: markets.first()).let {
                listOf(mapOf("name" to "Woman", "settings" to listOf(mapOf(
                    "categoryId" to it.storeId * 1000L, "categoryImage" to "${url}images/woman.png",
                    "categoryName" to "New in", "tile" to mapOf("type" to "category", "displaySize" to "full"),
                ))))
            }
            parts.size == 4 && parts[0] == "translation" && parts[1] == "version" ->
                mapOf("translation_version" to translationOf(parts[2]).version)
            parts.size == 4 && parts[0] == "translation" -> {
                val translation = translationOf(parts[2])
                if (parts[1].toIntOrNull() != translation.version) return send(exchange, 404, null)
                mapOf("translation_language" to parts[2], "translation_version" to translation.version,
                    "single_values" to translation.single.toMap(), "plural_values" to emptyMap<String, Any>())
            }
            else -> return send(exchange, 404, null)
        }
        send(exchange, 200, body)
    }

    private fun send(exchange: HttpExchange, code: Int, body: Any?) {
        val bytes = body?.let { jsonAdapter.toJson(it).toByteArray() } ?: ByteArray(0)
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) }
    }

    companion object {
        /** Runs the stub back end alone: `StubBackend [port]` (8089 by default). */
        @JvmStatic
        fun main(args: Array<String>) {
            val backend = StubBackend(args.firstOrNull()?.toInt() ?: 8089).start()
            println("Stub back end on ${backend.url}")
        }
    }
}
