/*
 * Stand-in for the shop's back end (REST API). Replaces the outside server that the app's
 * Retrofit interfaces call (app/network3/StoreApi, app/user/network/UserApi, app/translation2/
 * TranslationApi): an in-process HTTP server on 127.0.0.1 that keeps its state and computes each
 * answer from the request. The app reaches it through its own server setting
 * (app.session.SessionProvider, res/values/arrays.xml `backend_urls`). Each part adds its endpoints.
 * The catalogue (productapi/ProductApiService, app/banners/BannersApi) and the wishlist
 * (wishlist2/WishlistApi) answer from the small product set below.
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

    /** Markets of `GET store`; a disabled market answers 423 to requests made for it, other than the market list. */
    val markets: List<Market> = listOf(
        Market(87, "pl", "pl", "Polska"),
        Market(39, "cs", "cz", "Česko"),
        Market(145, "en", "gb", "United Kingdom"),
    )

    // Regions (id to name) and places (name, region id, postcode) of the address forms' pickers.
    private val geoRegions = mapOf(1 to "Bucuresti", 2 to "Cluj", 3 to "Iasi")
    private val geoLocations = listOf(
        Triple("Sector 1", 1, "010011"), Triple("Sector 2", 1, "020011"),
        Triple("Cluj-Napoca", 2, "400001"), Triple("Turda", 2, "401001"), Triple("Iasi", 3, "700001"),
    )

    /** While set, every request is answered 503 (the back end is down for maintenance). */
    @Volatile var maintenance: Boolean = false

    /** Value of the `api-status` header of every answer (FORCE_UPDATE, OPTIONAL_UPDATE), or none. */
    @Volatile var apiStatus: String? = null

    /** Seconds the home settings (`GET dashboard/settings`) may be kept (their Cache-Control max-age), or none. */
    @Volatile var settingsMaxAge: Int? = null

    /** A product of the stub catalogue: stock per size name, in the order the sizes are shown. */
    class Product(
        val id: Long, val sku: String, val ean: String, val name: String, val categoryId: Long,
        val price: Double, val color: String, val stock: Map<String, Int>,
    )

    /** A shop category; a category with children lists their products too. */
    class Category(val id: Long, val name: String, val children: List<Category> = emptyList())

    // A third category level: Trousers hold two cuts, so the shop opens their list before a product list.
    private val trouserCuts = listOf(Category(221, "Slim fit"), Category(222, "Regular fit"))

    val categories: List<Category> = listOf(
        Category(1, "Woman", listOf(Category(11, "Dresses"), Category(12, "Shoes"))),
        Category(2, "Man", listOf(Category(21, "Shirts"), Category(22, "Trousers", trouserCuts))),
    )

    val products: List<Product> = listOf(
        Product(1001, "AB123-00X", "5901234123457", "Linen dress", 11, 129.99, "beige", mapOf("S" to 3, "M" to 1, "L" to 0)),
        Product(1002, "AB124-99X", "5901234123464", "Midi dress", 11, 159.99, "black", mapOf("S" to 0, "M" to 0)),
        Product(1003, "CD200-05X", "5901234123471", "Leather sneakers", 12, 199.99, "white", mapOf("38" to 2, "39" to 5)),
        Product(2001, "EF300-59X", "5901234123488", "Oxford shirt", 21, 89.99, "blue", mapOf("M" to 4, "L" to 2, "XL" to 1)),
        Product(2002, "EF301-09X", "5901234123495", "Flannel shirt", 21, 79.99, "red", mapOf("M" to 1)),
        Product(2003, "GH400-99X", "5901234123501", "Chinos", 22, 119.99, "black", mapOf("32" to 3, "34" to 0)),
    )

    /** Stores that keep stock; each holds the product's stock split by its position. */
    private val stores = listOf(
        Triple("Warszawa Centrum", 52.2297, 21.0122),
        Triple("Gdańsk Galeria", 54.3520, 18.6466),
        Triple("Kraków Rynek", 50.0614, 19.9366),
    )

    /** Back-in-stock subscriptions ("coming soon"): product id to the e-mails waiting for it. */
    val comingSoon = ConcurrentHashMap<Long, MutableSet<String>>()

    /** Each customer's wishlist (by the request's Authorization header; "" without one), oldest first. */
    val wishlists = ConcurrentHashMap<String, MutableList<Long>>()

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
    /** The BLIK code each order's PayU payment was created with (by order id). */
    val blikCodes = ConcurrentHashMap<String, String>()

    /** PayU's pay-by-links (value, name, status) that payments/methods/lpp_newpayu lists (Google Pay is
     *  off on the shop's PayU POS unless a test turns it on). */
    var payByLinks: List<Triple<String, String, String>> = listOf(
        Triple("c", "Card", "ENABLED"), Triple("blik", "BLIK", "ENABLED"), Triple("ap", "Google Pay", "DISABLED"),
        Triple("m", "mTransfer", "ENABLED"), Triple("o", "Pekao24", "DISABLED"),
    )

    /** The methods the shop offers (a test may offer fewer). */
    var paymentMethodOffers: List<PaymentMethodOffer> = listOf(
        PaymentMethodOffer("lpp_newpayu", "PayU", 1.0, null),
        PaymentMethodOffer("lpp_newpayu_blikoneclick", "BLIK", 1.0, 50000.0),
        PaymentMethodOffer("lpp_braintree_paypal", "PayPal", 1.0, null),
        PaymentMethodOffer("lpp_klarna", "Klarna", 100.0, 10000.0),
        PaymentMethodOffer("cashondelivery", "Cash on delivery", null, 3000.0),
        PaymentMethodOffer("lpp_belnetra", "BelneTra", 10.0, 5000.0),
    )

    // The payment data (paymentData of POST orders/{id}/payment) each order's payment was created with: the
    // provider's token or nonce the app hands the back end.
    val paymentDataOf = ConcurrentHashMap<String, Map<*, *>>()

    // The PayPal accounts the back end keeps in the Braintree vault for the customer (e-mail to token), listed by
    // payments/tokens/lpp_braintree_paypal; a test's own call saves one.
    val paypalVault = ConcurrentHashMap<String, String>()

    // The BLIK one-click tokens the bank keeps for each customer (by customer id): token to its banking app's key.
    val blikTokens = ConcurrentHashMap<String, MutableMap<String, String>>()

    private val flags = ConcurrentHashMap<Int, MutableMap<String, Boolean>>()
    private val translations = ConcurrentHashMap<String, Translation>()
    private val requests = java.util.Collections.synchronizedList(mutableListOf<String>())
    /** Cart, checkout, orders and returns (see StubShop). */
    val shop = StubShop(products) { id, value, currency, storeId -> putPaymentOrder(id, value, currency, storeId) }.also { it.paymentMethodsFor = ::paymentMethodsFor }
    /** Accounts, sessions and what signed-in or guest users sent (see StubAccounts). */
    internal val accounts = StubAccounts()
    /** Help-desk sections, contact options and the contact-form messages received (see StubHelpDesk). */
    internal val helpDesk = StubHelpDesk()
    /** The push provider's devices, reports, events and in-app pushes (see StubPush). */
    internal val push = StubPush()
    /** Personalisation (DY) tracking events and push tokens (see StubDy). */
    internal val dy = StubDy()
    /** The product search servers (Algolia), over the catalogue (see StubAlgolia). */
    internal val algolia = StubAlgolia(this)

    // The in-app chat's server (see StubChat): GraphQL at `chat/graphql`, files at `chat/files`.
    internal val chat = StubChat()
    /** The chat's WebSocket (NewMessage subscriptions), on its own port: the upgrade at `chat/graphql` is sent there. */
    private val chatSocket = StubWebSocket(chat::subscribe)

    private fun answerChat(exchange: HttpExchange, method: String, path: String) {
        val bytes = exchange.requestBody.use { it.readBytes() }
        val userId = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.takeIf { it.isNotBlank() }?.let { chat.tokens[it] ?: it } ?: "customer"
        when {
            method == "POST" && path == "/chat/graphql" -> {
                val request = jsonAdapter.fromJson(String(bytes)) as? Map<*, *> ?: return send(exchange, 400, null)
                if (fail(exchange, "$method $path ${request["operationName"]}")) return
                val data = chat.graphql(request["operationName"] as? String, request["variables"] as? Map<*, *> ?: emptyMap<Any, Any>(), url, userId)
                    ?: return send(exchange, 200, mapOf("data" to null, "errors" to listOf(mapOf("message" to "unknown operation or conversation"))))
                send(exchange, 200, mapOf("data" to data))
            }
            method == "GET" && path == "/chat/graphql" && exchange.requestHeaders.getFirst("Upgrade").equals("websocket", true) -> {
                exchange.responseHeaders.add("Location", chatSocket.url)
                exchange.sendResponseHeaders(307, -1)
            }
            method == "POST" && path == "/chat/files" -> {
                val file = StubChat.multipart(exchange.requestHeaders.getFirst("Content-Type").orEmpty(), bytes)["file"]
                    ?: return send(exchange, 400, null)
                send(exchange, 200, mapOf("fileId" to chat.upload(file.first ?: "file", file.second ?: "application/octet-stream", file.third)))
            }
            method == "GET" && path.startsWith("/chat/files/") -> {
                val file = chat.files[path.removePrefix("/chat/files/").substringBefore('/')] ?: return send(exchange, 404, null)
                exchange.responseHeaders.add("Content-Type", file.contentType)
                exchange.sendResponseHeaders(200, file.bytes.size.toLong())
                exchange.responseBody.use { it.write(file.bytes) }
            }
            else -> send(exchange, 404, null)
        }
    }

    // Faults a test sets (server errors, expired sessions) and the device ids that requests carry.
    /**
     * Requests ("GET /store", or one chat GraphQL operation: "POST /chat/graphql SendText") answered 500 (no body),
     * each as many more times as its count says.
     */
    val failures = ConcurrentHashMap<String, Int>()

    /** The x-lpp-device-id header of each request that carried one, in order. */
    val deviceIds: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf<String>())

    /** Ends a session's time: its requests get 401 until the app refreshes the token (auth/refreshToken). */
    fun expireToken(token: String) { accounts.expired += token }

    /** Forgets a session, as a back end that dropped it: its requests and its refresh get 401. */
    fun forgetToken(token: String) = accounts.forget(token)

    /** Notes the request's device id and answers 500 when a failure is set for it; true when answered. */
    private fun fault(exchange: HttpExchange, request: String): Boolean {
        exchange.requestHeaders.getFirst("x-lpp-device-id")?.let { deviceIds += it }
        return fail(exchange, request)
    }

    /** Answers 500 when a failure is set for the request; true when answered. */
    private fun fail(exchange: HttpExchange, request: String): Boolean {
        if ((failures.computeIfPresent(request) { _, left -> left - 1 } ?: -1) < 0) return false
        failures.remove(request, 0)
        send(exchange, 500, null)
        return true
    }

    private val png by lazy {
        java.io.ByteArrayOutputStream().also {
            javax.imageio.ImageIO.write(java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_BYTE_GRAY), "png", it)
        }.toByteArray()
    }

    /** Product, category and banner pictures (`GET images/{name}.png`): a small grey PNG; true when answered. */
    private fun image(exchange: HttpExchange, method: String, path: String): Boolean {
        if (method != "GET" || !path.startsWith("/images/") || !path.endsWith(".png")) return false
        exchange.responseHeaders.add("Content-Type", "image/png")
        exchange.sendResponseHeaders(200, png.size.toLong())
        exchange.responseBody.use { it.write(png) }
        return true
    }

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

    fun start(): StubBackend = apply { shop.baseUrl = url; server.start(); chatSocket.start() }

    fun stop() { server.stop(0); chatSocket.stop() }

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
        ConcurrentHashMap(mapOf("dma" to true, "wishlist" to true, "priledexChatAvailable" to (storeId == 87)))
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
        // Also served under /api/, the path of the app's real back end (its path rules match it).
        val path = exchange.requestURI.path.trimEnd('/').removePrefix("/api")
        requests += "$method $path"
        apiStatus?.let { exchange.responseHeaders.add("api-status", it) }
        if (path == "/dashboard/settings") settingsMaxAge?.let { exchange.responseHeaders.add("Cache-Control", "public, max-age=$it") }
        if (fault(exchange, "$method $path") || image(exchange, method, path)) return // set failures, pictures
        if (maintenance) return send(exchange, 503, null)
        val market = marketOf(exchange)
        if (market != null && !market.enabled && path != "/store") return send(exchange, 423, null)
        if (path.startsWith("/chat/")) return answerChat(exchange, method, path) // chat server
        val rawBody = if (method != "GET") exchange.requestBody.use { String(it.readBytes()) } else ""
        val request = rawBody.takeIf { it.isNotBlank() }?.let { jsonAdapter.fromJson(it) as? Map<*, *> }
        // The BelneTra provider's web checkout page (belnetra/pay/{orderId}) for an order whose
        // BelneTra payment was created: the user either goes on (continue URL) or gives up (fail URL).
        // Nothing here pays the order; its status stays the back end's.
        val belneTraPage = path.trimStart('/').split('/')
        if (method == "GET" && belneTraPage.size == 3 && belneTraPage[0] == "belnetra" && belneTraPage[1] == "pay") {
            val order = paymentOrders[belneTraPage[2]]?.takeIf { it.paymentMethod == "lpp_belnetra" }
                ?: return send(exchange, 404, null)
            val html = "<html><body><h1>BelneTra</h1><p>${order.value} ${order.currency}</p>" +
                "<a id=\"continue\" href=\"${url}belnetra/continue/${order.id}\">Pay later</a> " +
                "<a id=\"fail\" href=\"${url}belnetra/fail/${order.id}\">Cancel</a></body></html>"
            val bytes = html.toByteArray()
            exchange.responseHeaders.add("Content-Type", "text/html; charset=utf-8")
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            return exchange.responseBody.use { it.write(bytes) }
        }
        // A provider's payment session for an order (payments/session/{method}/{orderId}): the
        // client token the pay-later view starts with, for a method offered for the order's value.
        if (method == "GET" && belneTraPage.size == 4 && belneTraPage[0] == "payments" && belneTraPage[1] == "session") {
            val order = paymentOrders[belneTraPage[3]] ?: return send(exchange, 404, null)
            val offer = paymentMethodOffers.firstOrNull { it.method == belneTraPage[2] }
                ?.takeIf { (it.min == null || order.value >= it.min) && (it.max == null || order.value <= it.max) }
                ?: return send(exchange, 409, mapOf("error" to "payment not possible"))
            return send(exchange, 200, mapOf("session" to "${offer.method}-${order.id}-${order.value}"))
        }
        // PayU's pay-by-links (payments/methods/lpp_newpayu): card, BLIK, Google Pay and bank
        // transfers, amounts in minor units; a disabled one is listed with its status.
        if (method == "GET" && belneTraPage.size == 3 && belneTraPage[0] == "payments" && belneTraPage[1] == "methods") {
            if (belneTraPage[2] != "lpp_newpayu") return send(exchange, 404, null)
            return send(exchange, 200, mapOf("payByLinks" to payByLinks.map { (value, name, status) ->
                mapOf("value" to value, "name" to name, "brandImageUrl" to "${url}images/payu_$value.png",
                    "status" to status, "minAmount" to 100, "maxAmount" to 99999900)
            }))
        }
        // A PayU payment created with a BLIK code (POST orders/{id}/payment, lpp_newpayu.authorizationCode):
        // the code is kept for the order; the payment itself is answered below and stays unpaid.
        if (method == "POST" && belneTraPage.size == 3 && belneTraPage[0] == "orders" && belneTraPage[2] == "payment") {
            val payu = (request?.get("paymentData") as? Map<*, *>)?.get("lpp_newpayu") as? Map<*, *>
            (payu?.get("authorizationCode") as? String)?.let { blikCodes[belneTraPage[1]] = it }
        }
        // The customer's saved PayPal accounts.
        if (method == "GET" && path == "/payments/tokens/lpp_braintree_paypal") {
            return send(exchange, 200, mapOf("lpp_braintree_paypal" to paypalVault.map { (email, token) -> mapOf("email" to email, "token" to token) }))
        }
        // BLIK one-click. A payment with a code from the banking app (lpp_newpayu_blikoneclick.code, six digits)
        // registers that app for one-click payments: the bank keeps a token for the customer, which
        // payments/tokens/lpp_newpayu_blikoneclick lists; a later payment names one of the customer's own tokens.
        if (method == "GET" && path == "/payments/tokens/lpp_newpayu_blikoneclick" || method == "POST" && belneTraPage.size == 3 &&
            belneTraPage[0] == "orders" && belneTraPage[2] == "payment" && request?.get("paymentMethod") == "lpp_newpayu_blikoneclick") {
            val customer = try {
                accounts.answer(exchange, "GET", "/user", (market ?: markets.first()).storeId, null) as Map<*, *>
            } catch (refused: StubAccounts.Refused) {
                return send(exchange, refused.code, null)
            }
            val tokens = blikTokens.getOrPut(customer["id"].toString()) { ConcurrentHashMap() }
            if (method == "GET") return send(exchange, 200, mapOf("lpp_newpayu_blikoneclick" to tokens.map { (token, appKey) ->
                mapOf("name" to "BLIK", "value" to token, "bankApplicationReferences" to listOf(mapOf("label" to "Bank app", "key" to appKey)))
            }))
            val blik = (request?.get("paymentData") as? Map<*, *>)?.get("lpp_newpayu_blikoneclick") as? Map<*, *>
            val code = blik?.get("code") as? String
            if (code != null && code.matches(Regex("\\d{6}"))) tokens.putIfAbsent("blik-token-${customer["id"]}", "bank-app")
            else if (blik?.get("token") == null || tokens[blik["token"]] != blik["appKey"]) return send(exchange, 400, mapOf("error" to "invalid BLIK code or token"))
        }
        // BelneTra in store. payments/belnetra/redirectUrl gives a signed-in customer (a guest is refused) the
        // URL of the provider's in-store page for that customer, which belnetra/instore/{customerId} serves.
        if (method == "GET" && path == "/payments/belnetra/redirectUrl") {
            val user = try {
                accounts.answer(exchange, method, "/user", (market ?: markets.first()).storeId, null) as Map<*, *>
            } catch (refused: StubAccounts.Refused) {
                return send(exchange, refused.code, null)
            }
            return send(exchange, 200, mapOf("url" to "${url}belnetra/instore/${user["id"]}"))
        }
        if (method == "GET" && path.startsWith("/belnetra/instore/")) {
            val html = "<html><body><h1>BelneTra in store</h1><p>${path.substringAfterLast('/')}</p></body></html>".toByteArray()
            exchange.responseHeaders.add("Content-Type", "text/html; charset=utf-8")
            exchange.sendResponseHeaders(200, html.size.toLong())
            return exchange.responseBody.use { it.write(html) }
        }
        // Keeps the payment data of an order payment's creation (answered below).
        path.trimStart('/').split('/').takeIf { method == "POST" && it.size == 3 && it[0] == "orders" && it[2] == "payment" }
            ?.let { parts -> (request?.get("paymentData") as? Map<*, *>)?.let { paymentDataOf[parts[1]] = it } }
        // Orders this stub knows for payment (putPaymentOrder); other orders paths fall through.
        val orderParts = path.trimStart('/').split('/')
        if (orderParts.size in 2..3 && orderParts[0] == "orders" && paymentOrders.containsKey(orderParts[1]) &&
            (orderParts.size == 2 || orderParts[2] in setOf("paymentStatus", "paymentMethods", "payment"))
        ) return answerOrderPayment(exchange, method, orderParts, rawBody)
        if (method == "GET" && orderParts.size == 3 && orderParts[0] == "orders" && orderParts[2] == "invoice.pdf") {
            val pdf = shop.invoicePdf(orderParts[1], mapOf("pl" to "PLN", "cz" to "CZK", "gb" to "GBP")[(market ?: markets.first()).country] ?: "EUR")
                ?: return send(exchange, 404, null)
            exchange.responseHeaders.add("Content-Type", "application/pdf")
            exchange.sendResponseHeaders(200, pdf.size.toLong())
            return exchange.responseBody.use { it.write(pdf) }
        }
        val shopAnswer = if (path.split('/').getOrNull(1) !in StubShop.roots) null else try {
            val query = exchange.requestURI.rawQuery?.split('&')?.filter { it.isNotEmpty() }?.associate {
                java.net.URLDecoder.decode(it.substringBefore('='), "UTF-8") to java.net.URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
            } ?: emptyMap()
            shop.answer(method, path, query, (market ?: markets.first()).storeId,
                mapOf("pl" to "PLN", "cz" to "CZK", "gb" to "GBP")[(market ?: markets.first()).country] ?: "EUR", request)
        } catch (refused: StubShop.Refused) {
            return send(exchange, refused.code, refused.apiCode?.let { errorBody(refused.code, it, refused.fields) })
        }
        if (shopAnswer != null) return send(exchange, 200, shopAnswer.takeIf { it != Unit })
        val accountAnswer = try {
            accounts.answer(exchange, method, path, (market ?: markets.first()).storeId, request)
        } catch (refused: StubAccounts.Refused) {
            return send(exchange, refused.code, refused.apiCode?.let { errorBody(refused.code, it, refused.fields) })
        }
        if (accountAnswer != null) return send(exchange, 200, accountAnswer.takeIf { it != Unit })
        val helpDeskAnswer = try {
            helpDesk.answer(method, path, (market ?: markets.first()).lang, request)
        } catch (refused: StubHelpDesk.Refused) {
            return send(exchange, refused.code, null)
        }
        if (helpDeskAnswer != null) return send(exchange, 200, helpDeskAnswer.takeIf { it != Unit })
        val pushAnswer = try {
            push.answer(method, path, { exchange.requestHeaders.getFirst(it) }, request)
        } catch (refused: StubPush.Refused) {
            return send(exchange, refused.code, null)
        }
        if (pushAnswer != null) return send(exchange, 200, pushAnswer.takeIf { it != Unit })
        val dyAnswer = try {
            dy.answer(method, path, request)
        } catch (refused: StubDy.Refused) {
            return send(exchange, refused.code, null)
        }
        if (dyAnswer != null) return send(exchange, 200, null)
        algolia.answer(method, path, request)?.let { return send(exchange, 200, it) }
        val parts = path.trimStart('/').split('/')
        val query = queryOf(exchange)
        if (parts[0] == "recommendations" || parts[0] == "eop") dy.keepPreview(query)
        val body: Any? = when {
            method == "POST" && path == "/comingsoon" -> {
                val request = request.orEmpty()
                val productId = (request["productId"] as? Number)?.toLong() ?: return send(exchange, 400, null)
                val email = request["email"] as? String ?: return send(exchange, 400, null)
                // An empty or malformed e-mail is refused with the field's validation code.
                if (email.isBlank()) return send(exchange, 400, errorBody(400, "VALIDATION_ERROR", listOf("EMAIL_IS_BLANK_ERROR")))
                if (!email.matches(Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))) return send(exchange, 400, errorBody(400, "VALIDATION_ERROR", listOf("EMAIL_REGEX_FAILED_ERROR")))
                if (products.none { it.id == productId }) return send(exchange, 404, null)
                comingSoon.getOrPut(productId) { java.util.Collections.synchronizedSet(linkedSetOf()) } += email
                return send(exchange, 200, null)
            }
            parts[0] == "wishlist" && method != "GET" -> {
                val wishlist = wishlistOf(exchange)
                synchronized(wishlist) {
                    when {
                        method == "POST" && parts.size == 1 -> {
                            val productId = (request.orEmpty()["productId"] as? Number)?.toLong()
                            if (productId == null || products.none { it.id == productId }) return send(exchange, 404, null)
                            if (productId in wishlist) return send(exchange, 400, errorBody(400, "PRODUCT_ID_ALREADY_EXISTS"))
                            wishlist += productId
                        }
                        method == "POST" && parts.getOrNull(1) == "addMultiple" -> {
                            val ids = (request.orEmpty()["productIds"] as? List<*>).orEmpty()
                                .mapNotNull { (it as? Number)?.toLong() }
                            ids.filter { id -> id !in wishlist && products.any { it.id == id } }.distinct().forEach { wishlist += it }
                        }
                        method == "DELETE" && parts.size == 2 -> {
                            if (!wishlist.remove(parts[1].toLongOrNull())) return send(exchange, 404, null)
                        }
                        method == "DELETE" && parts.size == 1 ->
                            wishlist.removeAll(query["productId[]"].orEmpty().mapNotNull { it.toLongOrNull() }.toSet())
                        else -> return send(exchange, 405, null)
                    }
                    wishlistBody(wishlist)
                }
            }
            method != "GET" -> return send(exchange, 405, null)
            path == "/wishlist" -> wishlistOf(exchange).let { synchronized(it) { wishlistBody(it) } }
            // Banners of the catalogue: one a root category on the dashboard, one a subcategory over its
            // list, and an infobox on each product with few pieces left.
            path == "/banners" -> mapOf(
                "dashboard" to categories.map {
                    mapOf("id" to it.id, "text" to it.name, "redirectCategoryId" to it.id, "redirectCategoryName" to it.name,
                        "backgroundColor" to "#000000", "textColor" to "#FFFFFF", "size" to "full", "departments" to listOf(it.name))
                },
                // An image bar in each department (after its carousel and subcategories) opening its first subcategory.
                "dashboardImageBar" to categories.map {
                    val first = it.children.first()
                    mapOf("id" to 100 + it.id, "imageUrl" to "${url}images/bar-${it.id}.png", "redirectCategoryId" to first.id,
                        "redirectCategoryName" to first.name, "ratio" to 3.0, "dashboardSectionOrder" to 3, "radius" to 8,
                        "departments" to listOf(it.name))
                },
                // A video bar in every department (no departments named) at the end, opening the newest product.
                "dashboardVideoBar" to products.maxByOrNull { it.id }?.let {
                    listOf(mapOf("id" to 200, "videoUrl" to "${url}videos/${it.sku}.mp4", "ratio" to 1.78,
                        "dashboardSectionOrder" to 99, "redirectProductSku" to it.sku))
                }.orEmpty(),
                "categoryBanner" to categories.flatMap { it.children }.map {
                    mapOf("id" to it.id, "text" to "New in ${it.name}", "backgroundColor" to "#F0F0F0",
                        "textColor" to "#000000", "categoriesIds" to listOf(it.id))
                },
                "productInfobox" to products.filter { it.stock.values.sum() in 1..2 }.map {
                    mapOf("id" to it.id, "text" to "Last pieces", "backgroundColor" to "#FFF4E5", "textColor" to "#000000",
                        "productIds" to listOf(it.id))
                },
            )
            // The search key of the market the request is made for, which the app sends with its Algolia searches.
            path == "/algolia/searchApiKey" -> mapOf("key" to "search-${(market ?: markets.first()).storeId}")
            // The regions and their places an address form picks from (markets with regions).
            path == "/geo/romania/regions" -> geoRegions.map { (id, name) -> mapOf("id" to id, "name" to name) }
            parts.size == 5 && path.startsWith("/geo/romania/regions/") && parts[4] == "locations" -> {
                val regionId = parts[3].toIntOrNull()?.takeIf { it in geoRegions } ?: return send(exchange, 404, null)
                geoLocations.filter { it.second == regionId }.map { (place, region, postcode) ->
                    mapOf("id" to geoLocations.indexOfFirst { it.first == place } + 1, "name" to place, "regionId" to region, "postalCode" to postcode)
                }
            }
            path == "/categoryTree" -> categories.map { categoryBody(it) }
            parts.size == 3 && parts[0] == "category" && parts[2] == "subcategories" ->
                (findCategory(parts[1].toLongOrNull()) ?: return send(exchange, 404, null))
                    .children.map { mapOf("id" to it.id, "name" to it.name) }
            // The filters a category's list offers: the price range, colours and sizes of its products.
            parts.size == 3 && parts[0] == "category" && parts[2] == "filters" -> {
                val category = findCategory(parts[1].toLongOrNull()) ?: return send(exchange, 404, null)
                val ids = (category.children + category).map { it.id }.toSet()
                val found = products.filter { it.categoryId in ids }
                mapOf("priceFrom" to found.minOfOrNull { it.price }, "priceTo" to found.maxOfOrNull { it.price },
                    "colors" to found.map { it.color }.distinct().map { mapOf("label" to it, "value" to it, "id" to it) },
                    "sizes" to found.flatMap { it.stock.keys }.distinct().map { mapOf("label" to it, "value" to it) },
                    "featureTypeFeatures" to emptyList<Any>())
            }
            parts.size == 3 && parts[0] == "category" && parts[2] == "products" -> {
                val category = findCategory(parts[1].toLongOrNull()) ?: return send(exchange, 404, null)
                val ids = (category.children + category).map { it.id }.toSet()
                val from = query["filters[priceFrom]"]?.firstOrNull()?.toDoubleOrNull()
                val to = query["filters[priceTo]"]?.firstOrNull()?.toDoubleOrNull()
                val colors = query["filters[colors][]"].orEmpty()
                val sizes = query["filters[sizes][]"].orEmpty()
                val found = products.filter { product ->
                    product.categoryId in ids && (from == null || product.price >= from) &&
                        (to == null || product.price <= to) && (colors.isEmpty() || product.color in colors) &&
                        (sizes.isEmpty() || sizes.any { (product.stock[it] ?: 0) > 0 })
                }
                // filters[sortBy], the app's sort method apiValue: 0 price ascending, 1 price descending, 2 latest
                // first; else (3, the default) the set's order.
                val sorted = when (query["filters[sortBy]"]?.firstOrNull()?.toIntOrNull()) {
                    0 -> found.sortedBy { it.price }
                    1 -> found.sortedByDescending { it.price }
                    2 -> found.sortedByDescending { it.id }
                    else -> found
                }
                mapOf("categoryId" to category.id, "productsTotalAmount" to sorted.size,
                    "products" to sorted.map { shopProductBody(it) })
            }
            parts.size == 3 && parts[0] == "product" && parts[1] == "availability" -> {
                val product = products.firstOrNull { it.id == parts[2].toLongOrNull() } ?: return send(exchange, 404, null)
                val total = product.stock.values.sum()
                stores.mapIndexed { index, (name, lat, lon) ->
                    val amount = (total + stores.size - 1 - index) / stores.size
                    mapOf("postcode" to "00-00$index", "lat" to lat, "lon" to lon, "openHourWeek" to "10:00-21:00",
                        "openHourSaturday" to "10:00-20:00", "openHourSunday" to "", "phoneNumber" to "+48 22 000 00 0$index",
                        "email" to "store$index@example.com", "city" to name.substringBefore(' '), "address" to name,
                        "name" to name, "country" to "pl", "productStockAmount" to amount,
                        "stockLevel" to when { amount == 0 -> 0; amount < 3 -> 1; else -> 2 })
                }
            }
            // Product-page recommendations: the other products of the product's category ("similar"); the
            // multi form adds the products of the other categories ("more").
            parts.size in 3..4 && parts[0] == "recommendations" && parts[1] == "product" -> {
                val product = products.firstOrNull { it.sku.equals(parts[2], ignoreCase = true) } ?: return send(exchange, 404, null)
                val similar = recommendationsBody("similar", products.filter { it.categoryId == product.categoryId && it.id != product.id })
                when (parts.getOrNull(3)) {
                    null -> similar
                    "multi" -> mapOf("campaign" to campaignBody("pdp-multi"),
                        "data" to listOf(similar, recommendationsBody("more", products.filter { it.categoryId != product.categoryId })))
                    else -> return send(exchange, 404, null)
                }
            }
            // Low stock on the product page: of the asked product ids, those of a product with one or two pieces left.
            parts.size == 5 && parts[0] == "eop" && parts[3] == "pdp" -> {
                val product = products.firstOrNull { it.sku.equals(parts[4], ignoreCase = true) } ?: return send(exchange, 404, null)
                val ids = query["productIds"]?.firstOrNull().orEmpty().split(',').mapNotNull { it.trim().toLongOrNull() }.distinct()
                mapOf("campaign" to campaignBody("pdp-low-stock"), "data" to mapOf(
                    "options" to mapOf("displayLowStockBar" to true, "textLastTerms" to "Last pieces", "textColor" to "#E30613",
                        "progressbarColor" to "#E30613"),
                    "lowStockProducts" to ids.map { mapOf("productId" to it, "lowStock" to (it == product.id && product.stock.values.sum() in 1..2)) },
                ))
            }
            parts.size == 3 && parts[0] == "product" && parts[1] == "ean" ->
                detailsBody(products.firstOrNull { it.ean == parts[2] } ?: return send(exchange, 404, null))
            // A product's sku, or one of its sizes' (`<product sku>-<size>`, as the cart's items carry it).
            parts.size == 2 && parts[0] == "product" -> detailsBody(products.firstOrNull { product ->
                (listOf(product.sku) + product.stock.keys.map { "${product.sku}-$it" }).any { it.equals(parts[1], ignoreCase = true) }
            } ?: return send(exchange, 404, null))
            path == "/store" -> markets.map {
                mapOf("storeId" to it.storeId, "lang" to it.lang, "country" to it.country,
                    "label" to it.label, "enabled" to it.enabled)
            }
            // The keys of CoreMarketConfiguration (com/prirovan/core/data); country_code is the ISO region code
            // ("PL") that the app hands to libphonenumber and MarketLocaleProvider.
            path == "/store/configuration" -> (market ?: markets.first()).let {
                mapOf("store_id" to it.storeId.toString(), "lang_key" to it.lang, "country_code" to it.country.uppercase(),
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
                    mapOf("name" to "privacy-policy", "version" to 1, "content" to "Privacy policy (${it.lang})"),
                    mapOf("name" to "privacy-policy-cookies", "version" to 1, "content" to "Cookies policy of the ${it.label} shop"),
                )
            }
            // Home departments, one a root category: a carousel of its products, a row of its subcategories,
            // then an image tile for each subcategory, in that section order.
            path == "/dashboard/settings" -> categories.map { root ->
                val ids = (root.children + root).map { it.id }.toSet()
                fun item(category: Category, tile: Map<String, Any?>, extra: Map<String, Any?> = emptyMap()) = mapOf(
                    "categoryId" to category.id, "categoryImage" to "${url}images/category-${category.id}.png",
                    "categoryName" to category.name, "tile" to tile + ("displaySize" to "full"),
                ) + extra
                mapOf("name" to root.name, "settings" to listOf(
                    item(root, mapOf("type" to "horizontalA", "name" to "New in ${root.name}", "dashboardSectionOrder" to 1),
                        mapOf("redirectUrlMoreButton" to "${url}category/${root.id}",
                            "products" to products.filter { it.categoryId in ids }.sortedByDescending { it.id }.map { shopProductBody(it) })),
                    item(root, mapOf("type" to "category", "name" to root.name, "dashboardSectionOrder" to 2,
                        "categories" to root.children.map { mapOf("id" to it.id, "name" to it.name, "thumbnail" to null) })),
                ) + root.children.mapIndexed { i, child ->
                    item(child, mapOf("type" to "image", "dashboardSectionOrder" to 4 + i))
                })
            }
            // The geocoder's stand-in (Google Geocoding's answer form): the market's cities and pickup places
            // whose name, city or street contains the typed address.
            method == "GET" && path.endsWith("/geocode/json") -> {
                val address = query["address"]?.firstOrNull().orEmpty().trim()
                val found = pickupPlaces(query["region"]?.firstOrNull()?.lowercase() ?: (market ?: markets.first()).country)
                    .filter { address.length >= 2 && listOf(it.name, it.city, it.street).any { t -> t.contains(address, ignoreCase = true) } }
                mapOf("status" to if (found.isEmpty()) "ZERO_RESULTS" else "OK", "results" to found.map {
                    mapOf("formatted_address" to "${it.street}, ${it.postcode} ${it.city}",
                        "geometry" to mapOf("location" to mapOf("lat" to it.lat.toString(), "lng" to it.lon.toString())))
                })
            }
            // (end of maps)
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

    // Maps: a market's pickup places, a small grid around each of its cities.
    private class PickupPlace(val name: String, val city: String, val street: String, val postcode: String,
        val lat: Double, val lon: Double)

    private fun pickupPlaces(country: String): List<PickupPlace> {
        val cities = mapOf(
            "pl" to listOf(Triple("Warszawa", 52.2297, 21.0122), Triple("Kraków", 50.0647, 19.9450), Triple("Gdańsk", 54.3520, 18.6466)),
            "cz" to listOf(Triple("Praha", 50.0755, 14.4378), Triple("Brno", 49.1951, 16.6068)),
            "gb" to listOf(Triple("London", 51.5072, -0.1276), Triple("Manchester", 53.4808, -2.2426)),
        )[country] ?: return emptyList()
        return cities.flatMapIndexed { c, (city, lat, lon) ->
            (0 until 9).map { i ->
                PickupPlace("$city ${i + 1}", city, "Street ${i + 1}", "${10 + c}-${100 + i}",
                    lat + (i / 3 - 1) * 0.02, lon + (i % 3 - 1) * 0.03)
            }
        }
    }

    // (end of maps)

    private fun queryOf(exchange: HttpExchange): Map<String, List<String>> =
        exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.map {
            val decode = { part: String -> java.net.URLDecoder.decode(part, Charsets.UTF_8) }
            decode(it.substringBefore('=')) to decode(it.substringAfter('=', ""))
        }.groupBy({ it.first }, { it.second })

    private fun wishlistOf(exchange: HttpExchange) =
        wishlists.getOrPut(exchange.requestHeaders.getFirst("Authorization").orEmpty()) { mutableListOf() }

    private fun findCategory(id: Long?, within: List<Category> = categories): Category? =
        within.firstNotNullOfOrNull { if (it.id == id) it else findCategory(id, it.children) }

    private fun categoryBody(category: Category): Map<String, Any?> = mapOf(
        "id" to category.id, "name" to category.name, "externalLink" to null, "style" to null,
        "categories" to category.children.map { categoryBody(it) },
    )

    private fun photoOf(product: Product) = "${url}images/${product.sku}.png"

    private fun pricesBody(product: Product) = mapOf(
        "currency" to "PLN", "mobileFinal" to product.price, "mobileRegular" to product.price,
        "mobileHistory" to null, "discountPercentage" to null, "historyDiscountPercentage" to null, "discountSticker" to null,
    )

    private fun colorBody(product: Product) = mapOf("name" to product.color, "photo" to photoOf(product), "cssName" to product.color)

    private fun shopProductBody(product: Product) = mapOf(
        "productId" to product.id.toString(), "sku" to product.sku, "photo" to listOf(photoOf(product)),
        "firstPhoto" to photoOf(product), "name" to product.name, "currency" to "PLN", "regularPrice" to product.price,
        "finalPrice" to product.price, "mobileFinalPrice" to null, "alternativePrices" to null,
        "colorOptions" to emptyList<Any>(), "version" to 1, "strictOmnibusPrices" to pricesBody(product),
        "hasPdpVideo" to false,
    )

    private fun campaignBody(name: String) = mapOf(
        "id" to name.hashCode().toLong(), "variationId" to 1L, "decisionId" to "decision-$name", "name" to name, "title" to name,
        "campaign" to name, "variation" to "A", "experience" to "default", "currency" to "PLN", "type" to "recommendation",
        "apiSelectorName" to name, "controlGroup" to false,
    )

    private fun recommendationsBody(name: String, found: List<Product>) = mapOf(
        "campaign" to campaignBody(name), "template" to "slides-2",
        "recommendations" to found.map {
            mapOf("name" to it.name, "price" to it.price, "regularPrice" to it.price, "currency" to "PLN", "sku" to it.sku,
                "id" to it.id, "image_url" to photoOf(it), "minQty" to 1, "slotId" to "slot-${it.sku}")
        },
    )

    private fun detailsBody(product: Product) = mapOf(
        "productId" to product.id, "sku" to product.sku, "name" to product.name,
        "productDescription" to "${product.name} in ${product.color}.", "regularPrice" to product.price,
        "finalPrice" to product.price, "mobileFinalPrice" to null, "currency" to "PLN", "alternativePrices" to null,
        "photos" to listOf(mapOf("sizes" to photoOf(product).let { mapOf("small" to it, "medium" to it, "original" to it) })),
        "firstPhoto" to photoOf(product),
        "sizes" to product.stock.entries.mapIndexed { index, (size, amount) ->
            mapOf("productId" to product.id, "sizeName" to size, "sizeId" to index + 1, "isAvailable" to (amount > 0),
                "sku" to "${product.sku}-$size")
        },
        "color" to colorBody(product),
        "colorOptions" to products.filter { it.categoryId == product.categoryId && it.name == product.name }
            .map { mapOf("productId" to it.id, "sku" to it.sku, "color" to colorBody(it)) },
        "sticker" to null, "wclInstruction" to null, "wclFabricComposition" to listOf("100% cotton"),
        "returnsDescription" to "<p>Returns within 30 days.</p>", "shippingDescription" to "<p>Delivery in 2 days.</p>",
        // The size table, one section: the product's sizes and how many of each are in stock.
        "sizeTable" to mapOf("id" to product.id, "url" to null, "content" to mapOf("title" to product.name, "tables" to listOf(
            mapOf("name" to product.name, "image" to null, "rows" to listOf(
                mapOf("key" to "size", "name" to "Size", "values" to product.stock.keys.toList()),
                mapOf("key" to "stock", "name" to "In stock", "values" to product.stock.values.map { it.toString() })))))),
        "recommended" to products.filter { it.categoryId == product.categoryId && it.id != product.id }.map { shopProductBody(it) },
        "shopByLook" to null, "brand" to null, "isOnlineExclusive" to false, "loyaltyPoints" to null, "version" to 1,
        "strictOmnibusPrices" to pricesBody(product), "minQty" to null, "stickers" to null,
        "unitPrices" to mapOf("unitPrice" to product.price, "formattedUnitPrice" to "${product.price} PLN",
            "mobileUnitPrice" to product.price, "formattedMobileUnitPrice" to "${product.price} PLN", "measurementUnit" to "pcs"),
        "video" to null, "mobileSpecialFromDate" to null, "mobileSpecialToDate" to null, "mobileFinalPriceType" to null,
    )

    private fun wishlistBody(wishlist: List<Long>) = mapOf(
        "productsTotalAmount" to wishlist.size,
        "products" to wishlist.reversed().mapNotNull { id -> products.firstOrNull { it.id == id } }.map { product ->
            mapOf("productId" to product.id, "sku" to product.sku, "photo" to listOf(photoOf(product)),
                "firstPhoto" to photoOf(product), "name" to product.name, "currency" to "PLN",
                "regularPrice" to product.price, "finalPrice" to product.price, "mobileFinalPrice" to null,
                "isSaleable" to product.stock.values.any { it > 0 }, "alternativePrices" to null, "minQty" to null,
                "color" to colorBody(product))
        },
    )
    /** The payment methods offered for an order or a cart of [value]; one out of its range is listed disabled. */
    private fun paymentMethodsFor(value: Double) = paymentMethodOffers.map {
        val outOfRange = (it.min != null && value < it.min) || (it.max != null && value > it.max)
        mapOf("method" to it.method, "title" to it.title, "logo" to "${url}images/${it.method}.png",
            "disabled" to outOfRange, "disabledReason" to if (outOfRange) "RANGE" else null,
            "minAmount" to it.min, "maxAmount" to it.max)
    }

    /** orders/{id}, orders/{id}/paymentStatus, orders/{id}/paymentMethods, POST orders/{id}/payment. */
    private fun answerOrderPayment(exchange: HttpExchange, method: String, parts: List<String>, rawBody: String) {
        val order = paymentOrders[parts[1]] ?: return send(exchange, 404, null)
        val paid = order.paymentStatus == "authorization" || order.paymentStatus == "capture"
        when {
            // An order placed through the shop keeps its full details (StoreApi reads the same path).
            method == "GET" && parts.size == 2 -> shop.orderDetailsOf(order.id, order.currency).let { shopOrder ->
                val details = (shopOrder?.get("order") as? Map<*, *>).orEmpty()
                // An unpaid order can be paid, unless it was cancelled or is paid in cash on delivery.
                val payable = !paid && details["status"] != "canceled" && details["paymentMethod"]?.toString()?.startsWith("cashondelivery") != true
                send(exchange, 200, mapOf(
                    "order" to details + mapOf("id" to order.id, "storeId" to order.storeId, "paymentStatus" to order.paymentStatus,
                        "paymentMethod" to order.paymentMethod, "currency" to order.currency, "finalPrice" to order.value).filterValues { it != null },
                    "availableOptions" to (shopOrder?.get("availableOptions") as? List<*>).orEmpty() + if (payable) listOf(mapOf("name" to "PAY_ORDER")) else emptyList(),
                ))
            }
            method == "GET" && parts.size == 3 && parts[2] == "paymentStatus" ->
                send(exchange, 200, mapOf("status" to order.paymentStatus))
            method == "GET" && parts.size == 3 && parts[2] == "paymentMethods" -> send(exchange, 200, paymentMethodsFor(order.value))
            method == "POST" && parts.size == 3 && parts[2] == "payment" -> {
                @Suppress("UNCHECKED_CAST")
                val request = rawBody
                    .let { runCatching { jsonAdapter.fromJson(it) as? Map<String, Any?> }.getOrNull() }
                val chosen = request?.get("paymentMethod") as? String
                val offer = paymentMethodOffers.firstOrNull { it.method == chosen }
                    ?: return send(exchange, 400, mapOf("error" to "unknown payment method"))
                if (paid || (offer.min != null && order.value < offer.min) || (offer.max != null && order.value > offer.max)) {
                    return send(exchange, 409, mapOf("error" to "payment not possible"))
                }
                order.paymentMethod = offer.method
                // The payment is only created here; it stays unpaid until the provider (a test) says so.
                // A PayU payment opens PayU's page, except one authorized by a BLIK code (paid in the bank's app).
                val payu = (request?.get("paymentData") as? Map<*, *>)?.get("lpp_newpayu") as? Map<*, *>
                val redirect = offer.method == "lpp_newpayu" && payu?.get("authorizationCode") == null || offer.method == "lpp_belnetra"
                // The provider whose page the redirect opens (the BelneTra web checkout, else PayU's).
                val page = if (offer.method == "lpp_belnetra") "belnetra" else "payu"
                send(exchange, 200, mapOf(
                    "status" to mapOf("statusCode" to "SUCCESS"),
                    "redirectUrl" to if (redirect) "${url}$page/pay/${order.id}" else null,
                    "continueUrl" to if (redirect) "${url}$page/continue/${order.id}" else null,
                    "failUrl" to if (redirect) "${url}$page/fail/${order.id}" else null,
                ))
            }
            else -> send(exchange, 404, null)
        }
    }

    /** The back end's error body, as the app's ApiErrorMapper reads it (CoreApiErrorBody): [code] and its field codes [data]. */
    private fun errorBody(status: Int, code: String, data: List<String> = emptyList()) = mapOf("statusCode" to status,
        "error" to (mapOf(400 to "Bad Request", 404 to "Not Found", 409 to "Conflict", 422 to "Unprocessable Entity")[status] ?: "Error"),
        "message" to code.lowercase().replace('_', ' ').replaceFirstChar { it.uppercase() }, "code" to code, "data" to data)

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
