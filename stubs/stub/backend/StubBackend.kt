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

    /**
     * An order the payment endpoints know (orders/{id}, its payment methods, payment and status).
     * paymentStatus is the back end's word: null = unpaid, "authorization"/"capture" = paid; the
     * stub never pays an order by itself, only a test's own call to [setPaymentStatus] does.
     */
    class PaymentOrder(val id: String, val storeId: Int, val value: Double, val currency: String) {
        @Volatile var paymentMethod: String? = null
        @Volatile var paymentStatus: String? = null
    }

    /** A payment method the back end offers, usable for order values within [min]..[max]. */
    class PaymentMethodOffer(val method: String, val title: String, val min: Double?, val max: Double?)

    val paymentOrders = ConcurrentHashMap<String, PaymentOrder>()

    val paymentMethodOffers: List<PaymentMethodOffer> = listOf(
        PaymentMethodOffer("lpp_newpayu", "PayU", 1.0, null),
        PaymentMethodOffer("lpp_newpayu_blikoneclick", "BLIK", 1.0, 50000.0),
        PaymentMethodOffer("lpp_braintree_paypal", "PayPal", 1.0, null),
        PaymentMethodOffer("lpp_klarna", "Klarna", 100.0, 10000.0),
        PaymentMethodOffer("cashondelivery", "Cash on delivery", null, 3000.0),
    )

    private val flags = ConcurrentHashMap<Int, MutableMap<String, Boolean>>()
    private val translations = ConcurrentHashMap<String, Translation>()
    private val requests = java.util.Collections.synchronizedList(mutableListOf<String>())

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

    fun putPaymentOrder(id: String, value: Double, currency: String = "PLN", storeId: Int = 87): PaymentOrder =
        PaymentOrder(id, storeId, value, currency).also { paymentOrders[id] = it }

    /** Sets an order's payment status as the payment provider would report it (tests only). */
    fun setPaymentStatus(orderId: String, status: String?) {
        paymentOrders[orderId]?.paymentStatus = status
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
        val parts = path.trimStart('/').split('/')
        val body: Any? = when {
            // Orders this stub knows for payment (putPaymentOrder); other orders paths fall through.
            parts.size in 2..3 && parts[0] == "orders" && paymentOrders.containsKey(parts[1]) &&
                (parts.size == 2 || parts[2] in setOf("paymentStatus", "paymentMethods", "payment")) ->
                return answerOrderPayment(exchange, method, parts)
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

    /** orders/{id}, orders/{id}/paymentStatus, orders/{id}/paymentMethods, POST orders/{id}/payment. */
    private fun answerOrderPayment(exchange: HttpExchange, method: String, parts: List<String>) {
        val order = paymentOrders[parts[1]] ?: return send(exchange, 404, null)
        val paid = order.paymentStatus == "authorization" || order.paymentStatus == "capture"
        when {
            method == "GET" && parts.size == 2 -> send(exchange, 200, mapOf(
                "order" to mapOf("id" to order.id, "storeId" to order.storeId, "paymentStatus" to order.paymentStatus,
                    "paymentMethod" to order.paymentMethod, "currency" to order.currency, "finalPrice" to order.value),
                "availableOptions" to if (paid) emptyList() else listOf(mapOf("name" to "PAY_ORDER")),
            ))
            method == "GET" && parts.size == 3 && parts[2] == "paymentStatus" ->
                send(exchange, 200, mapOf("status" to order.paymentStatus))
            method == "GET" && parts.size == 3 && parts[2] == "paymentMethods" -> send(exchange, 200,
                paymentMethodOffers.map {
                    val outOfRange = (it.min != null && order.value < it.min) || (it.max != null && order.value > it.max)
                    mapOf("method" to it.method, "title" to it.title, "logo" to "${url}images/${it.method}.png",
                        "disabled" to outOfRange, "disabledReason" to if (outOfRange) "RANGE" else null,
                        "minAmount" to it.min, "maxAmount" to it.max)
                })
            method == "POST" && parts.size == 3 && parts[2] == "payment" -> {
                @Suppress("UNCHECKED_CAST")
                val request = exchange.requestBody.use { it.readBytes() }.decodeToString()
                    .let { runCatching { jsonAdapter.fromJson(it) as? Map<String, Any?> }.getOrNull() }
                val chosen = request?.get("paymentMethod") as? String
                val offer = paymentMethodOffers.firstOrNull { it.method == chosen }
                    ?: return send(exchange, 400, mapOf("error" to "unknown payment method"))
                if (paid || (offer.min != null && order.value < offer.min) || (offer.max != null && order.value > offer.max)) {
                    return send(exchange, 409, mapOf("error" to "payment not possible"))
                }
                order.paymentMethod = offer.method
                // The payment is only created here; it stays unpaid until the provider (a test) says so.
                val redirect = offer.method == "lpp_newpayu" && request?.get("paymentData") == null
                send(exchange, 200, mapOf(
                    "status" to mapOf("statusCode" to "SUCCESS"),
                    "redirectUrl" to if (redirect) "${url}payu/pay/${order.id}" else null,
                    "continueUrl" to if (redirect) "${url}payu/continue/${order.id}" else null,
                    "failUrl" to if (redirect) "${url}payu/fail/${order.id}" else null,
                ))
            }
            else -> send(exchange, 404, null)
        }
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
