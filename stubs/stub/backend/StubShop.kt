/*
 * Stand-in for the shop back end's cart, checkout, orders and returns endpoints (part of the outside
 * server that StubBackend replaces): app/cart3/CartApi (cart, items, coupons, cart from order) and
 * app/network3/StoreApi (checkout, place order, orders, cancel, returns) and delivery/pickup2/PickupPointService
 * (carriers' pickup points, the brand's stores), and the address forms the checkout asks for (form/address).
 * State is kept in memory per
 * market; every total is computed from the cart's items, and the rules are the shop's: a coupon
 * must exist, an order can be cancelled only while it is new, a return can't exceed what was bought.
 */
package stub.backend

import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.util.concurrent.atomic.AtomicLong

/** [onOrderPlaced] hears of each placed order (id, value, currency, store), e.g. to take its payment. */
class StubShop(products: List<StubBackend.Product>, private val onOrderPlaced: (String, Double, String, Int) -> Unit = { _, _, _, _ -> }) {

    /** Thrown to answer with an error status; with [apiCode] (and field codes [fields]) the answer carries the error body the app reads. */
    class Refused(val code: Int, val apiCode: String? = null, val fields: List<String> = emptyList()) : Exception()

    private class Item(val itemId: Long, val product: StubBackend.Product, val sizeId: Int, val sku: String, var qty: Int) {
        /** The size, the sku's last part (`<product sku>-<size>`, e.g. `1004-40`); for the product's own sku, its size [sizeId] (counted from 1, as in its details). */
        val size get() = if (sku == product.sku) product.stock.keys.elementAtOrElse(sizeId - 1) { "" } else sku.substringAfterLast('-')
        /** The catalogue's stock of the item's size (0 for a size it does not list). */
        val stock get() = product.stock[size] ?: 0
    }

    private class Cart(val cartId: Long) {
        val items = mutableListOf<Item>()
        var coupon: Pair<Long, String>? = null
        var updatedAt: OffsetDateTime = now()
    }

    private class OrderItem(val item: Item, val unitPrice: Double, val qty: Int, var qtyReturned: Int = 0, var shortened: Boolean = false)

    private class Order(
        val id: String, val storeId: Int, val items: List<OrderItem>, val discount: Double,
        val deliveryMethod: Map<String, Any?>, val paymentMethod: String, val addresses: Any?,
        val createdAt: OffsetDateTime,
    ) {
        var status = "new"
        var updatedAt: OffsetDateTime = createdAt
        val itemsPrice get() = items.sumOf { it.unitPrice * it.qty } - discount
        val shipping get() = deliveryMethod["price"] as Double
    }

    private class Return(val id: String, val orderId: String, val kind: String, val items: Map<Long, Int>,
                         val method: String, val createdAt: OffsetDateTime) {
        var status = "pending"
    }

    /** The catalogue (StubBackend's products) by product id; a product it does not hold is refused (404). */
    val catalogue: Map<Long, StubBackend.Product> = products.associateBy { it.id }

    /** Coupon codes and the share of the items' price each takes off. */
    val coupons: MutableMap<String, Double> = java.util.concurrent.ConcurrentHashMap(mapOf("SALE10" to 0.10, "SALE20" to 0.20))

    /** Delivery is free from this items' price up. */
    var freeShippingFrom = 200.0

    /** Delivery method codes that every stub market offers (courier, carrier pickup point, store). */
    private val deliveryMethods = listOf(
        Triple("dpdmetacouriermethod", "Courier", 14.99),
        Triple("dpdmetapp", "Pickup point", 9.99),
        Triple("storemethod", "Pickup in store", 0.0),
    )

    /** A pickup place: carrier points are served for any carrier code asked for; stores are the brand's. */
    private class Place(val id: String, val name: String, val street: String, val postcode: String, val city: String,
                        val lat: Double, val lon: Double, val active: Boolean = true, val store: Boolean = false)

    private val places = listOf(
        Place("PP01", "Kiosk Centrum", "Marszalkowska 10", "00-001", "Warszawa", 52.2297, 21.0122),
        Place("PP02", "Parcel shop Mokotow", "Pulawska 100", "02-620", "Warszawa", 52.1934, 21.0214),
        Place("PP03", "Locker Praga", "Targowa 50", "03-733", "Warszawa", 52.2530, 21.0359),
        Place("PP04", "Kiosk Wola", "Wolska 40", "01-187", "Warszawa", 52.2319, 20.9600, active = false),
        Place("ST01", "Store Warszawa Centrum", "Marszalkowska 104", "00-017", "Warszawa", 52.2340, 21.0080, store = true),
        Place("ST02", "Store Gdansk Galeria", "Grunwaldzka 141", "80-264", "Gdansk", 54.3806, 18.6060, store = true),
    )

    private val ids = AtomicLong(1)
    private val carts = HashMap<Int, Cart>()
    private val orders = LinkedHashMap<String, Order>()
    private val returns = LinkedHashMap<String, Return>()

    /**
     * Answers a request of this part's paths, or null when the path is not one of them. [request] is the
     * parsed JSON body of a POST/PUT; [query] the decoded query parameters.
     */
    @Synchronized
    fun answer(method: String, path: String, query: Map<String, String>, storeId: Int, currency: String,
               request: Map<*, *>?): Any? {
        val parts = path.trimStart('/').split('/')
        val cart = carts.getOrPut(storeId) { Cart(ids.getAndIncrement()) }
        return when {
            // Cart
            method == "GET" && path == "/cart" -> cartJson(cart, storeId, currency)
            method == "POST" && path == "/cart/item" -> {
                val productId = (request?.get("productId") as? Number)?.toLong() ?: throw Refused(400)
                val sizeId = (request["sizeId"] as? Number)?.toInt() ?: throw Refused(400)
                val sku = request["sku"] as? String ?: throw Refused(400)
                val product = catalogue[productId] ?: throw Refused(404)
                val same = cart.items.firstOrNull { it.product.id == productId && it.sku == sku && it.sizeId == sizeId }
                if (same != null) same.qty++ else cart.items += Item(ids.getAndIncrement(), product, sizeId, sku, 1)
                cart.touch(); cartJson(cart, storeId, currency)
            }
            parts.size == 3 && parts[0] == "cart" && parts[1] == "item" && (method == "PUT" || method == "DELETE") -> {
                val id = parts[2].toLongOrNull() ?: throw Refused(400)
                val sku = (if (method == "PUT") request?.get("sku") else query["sku"]) as? String ?: throw Refused(400)
                val item = cart.items.firstOrNull { (it.itemId == id || it.product.id == id) && it.sku == sku }
                    ?: throw Refused(404)
                val qty = if (method == "PUT") (request?.get("qty") as? Number)?.toInt() ?: throw Refused(400) else 0
                if (qty < 0) throw Refused(400)
                if (qty == 0) cart.items.remove(item) else item.qty = qty
                cart.touch(); cartJson(cart, storeId, currency)
            }
            method == "POST" && path == "/cart/coupon" -> {
                val code = (request?.get("code") as? String)?.trim()?.uppercase() ?: throw Refused(400)
                if (code !in coupons || cart.items.isEmpty()) throw Refused(422, "COUPON_CODE_NOT_VALID")
                cart.coupon = ids.getAndIncrement() to code
                cart.touch(); cartJson(cart, storeId, currency)
            }
            method == "DELETE" && parts.size == 3 && parts[0] == "cart" && parts[1] == "coupon" -> {
                if (cart.coupon?.first != parts[2].toLongOrNull()) throw Refused(404)
                cart.coupon = null
                cart.touch(); cartJson(cart, storeId, currency)
            }
            method == "POST" && path == "/cart/fromOrder" -> {
                val order = orders[request?.get("orderId") as? String] ?: throw Refused(404)
                var added = 0
                order.items.forEach { ordered ->
                    val product = catalogue[ordered.item.product.id] ?: return@forEach
                    val same = cart.items.firstOrNull { it.sku == ordered.item.sku }
                    if (same != null) same.qty += ordered.qty
                    else cart.items += Item(ids.getAndIncrement(), product, ordered.item.sizeId, ordered.item.sku, ordered.qty)
                    added++
                }
                cart.touch()
                mapOf("cart" to cartJson(cart, storeId, currency),
                    "status" to if (added == order.items.size) "SUCCESS" else if (added > 0) "PARTIAL" else "FAILED")
            }

            // Pickup points, nearest to the asked "lat,lng" first; deactivated ones only when asked for
            method == "GET" && path == "/pickupPoints" -> {
                val type = query["courier_code"] ?: throw Refused(400)
                val statuses = (query["status"] ?: "ACTIVE").split(',')
                val around = query["localization"]?.split(',')?.mapNotNull { it.trim().toDoubleOrNull() }?.takeIf { it.size == 2 }
                // The brand's store codes (LPP_HOUSE, LPP_CROPP, ...) ask for its stores, any other code for carrier points.
                places.filter { it.store == type.startsWith("LPP_") && (if (it.active) "ACTIVE" else "TEMPORARILY_DEACTIVATED") in statuses }
                    .sortedBy { p -> around?.let { (p.lat - it[0]) * (p.lat - it[0]) + (p.lon - it[1]) * (p.lon - it[1]) } ?: 0.0 }
                    .map { p ->
                        mapOf("id" to "$type-${p.id}", "courierCode" to type, "type" to null, "additionalInfo" to null,
                            "status" to if (p.active) "ACTIVE" else "TEMPORARILY_DEACTIVATED", "openings" to emptyList<Any>(),
                            "location" to mapOf("lat" to p.lat.toString(), "lon" to p.lon.toString()),
                            "address" to mapOf("name" to p.name, "secondName" to "", "street" to p.street,
                                "postalCode" to p.postcode, "city" to p.city, "countryCode" to (query["country_code"] ?: ""),
                                "phoneNumber" to null))
                    }
            }
            method == "GET" && path == "/stationaryStores" -> places.filter { it.active && it.store }.map { p ->
                mapOf("name" to p.name, "city" to p.city, "address" to p.street, "country" to "PL",
                    "lat" to p.lat, "lon" to p.lon, "openHourWeek" to "10:00 - 21:00", "openHourSaturday" to "10:00 - 21:00",
                    "openHourSunday" to "", "phoneNumber" to "", "pickupPoint" to p.id, "postcode" to p.postcode, "email" to "")
            }

            // Address forms: which fields a shipping or billing form (private person or company) takes
            method == "GET" && parts.size == 4 && parts[0] == "form" && parts[1] == "address" -> {
                if (parts[2] !in setOf("shipping", "billing") || parts[3] !in setOf("private", "company")) throw Refused(404)
                val person = listOf("firstname", "lastname")
                val company = if (parts[3] == "company") listOf("company", "vatin") else emptyList()
                val address = listOf("street", "streetNumber", "postcode", "city")
                val contact = if (parts[2] == "shipping") listOf("phonePrefix", "phoneNumber") else emptyList()
                mapOf("visible" to true, "fields" to (company + person + address + contact).associateWith { name ->
                    mapOf("required" to (name != "streetNumber"), "type" to "text", "notBlank" to true,
                        "maxLength" to if (name == "postcode") 10 else 100,
                        // The Polish market's postcode and phone number patterns.
                        "pattern" to mapOf("postcode" to "^[0-9]{2}-[0-9]{3}$", "phoneNumber" to "^[0-9]{9}$")[name]?.takeIf { storeId == 87 })
                })
            }

            // Checkout and orders
            method == "GET" && path == "/checkout" -> mapOf(
                "cart" to cartJson(cart, storeId, currency),
                "deliveryMethods" to deliveryJson(cart, currency).map {
                    it + ("paymentMethods" to paymentMethodsFor(round(itemsPrice(cart) - couponDiscount(cart) + it["price"] as Double)).map { offer ->
                        // A store pickup is paid cash in the store (the in-store cash on delivery method).
                        if (it["method"] == "storemethod" && offer["method"] == "cashondelivery") offer + ("method" to "cashondelivery_instore") else offer
                    })
                },
            )
            method == "POST" && path == "/checkout/order" -> {
                if (cart.items.isEmpty()) throw Refused(422, "EMPTY_CART")
                val methodName = request?.get("deliveryMethod") as? String ?: throw Refused(400)
                val delivery = deliveryJson(cart, currency).firstOrNull { it["method"] == methodName } ?: throw Refused(422)
                val payment = request["paymentMethod"] as? String ?: throw Refused(400)
                val order = Order(
                    id = "${storeId}${100000 + ids.getAndIncrement()}", storeId = storeId,
                    items = cart.items.map { OrderItem(it, it.product.price, it.qty) },
                    discount = couponDiscount(cart), deliveryMethod = delivery, paymentMethod = payment,
                    addresses = request["addresses"], createdAt = now(),
                )
                orders[order.id] = order
                onOrderPlaced(order.id, round(order.itemsPrice + order.shipping), currency, storeId)
                cart.items.clear(); cart.coupon = null; cart.touch()
                orderJson(order, currency)
            }
            method == "GET" && path == "/orders" ->
                orders.values.filter { it.storeId == storeId }.sortedByDescending { it.createdAt }.map { order ->
                    mapOf("id" to order.id, "status" to order.status, "source" to "MobileApi", "transactionNumber" to null,
                        "createdAt" to order.createdAt.toString(), "finalPrice" to round(order.itemsPrice + order.shipping),
                        "currency" to currency, "image" to imageOf(order.items.first().item.product),
                        "itemsCount" to order.items.sumOf { it.qty })
                }
            method == "GET" && parts.size == 2 && parts[0] == "orders" -> {
                val order = orderOf(parts[1], storeId)
                mapOf("order" to orderJson(order, currency), "availableOptions" to actionsOf(order))
            }
            method == "PUT" && parts.size == 3 && parts[0] == "orders" && parts[2] == "cancel" -> {
                val order = orderOf(parts[1], storeId)
                // Only a new order (not yet handed for packing) can be cancelled.
                if (order.status != "new") throw Refused(409)
                order.status = "canceled"; order.updatedAt = now()
                Unit
            }

            // Returns and complaints
            method == "GET" && parts.size == 3 && parts[0] == "orders" && (parts[2] == "returnMethods" || parts[2] == "complaintMethods") -> {
                val order = orderOf(parts[1], storeId)
                if (order.status != "received") throw Refused(422)
                returnItemsOf(order, query["returnItems"])
                val returnable = order.items.filter { it.qtyReturned < it.qty }
                // Method types are the API's codes (courier, store, postomat).
                val ids = returnable.map { it.item.itemId }
                val methods = listOf("courier" to "Courier pickup", "store" to "Return in store", "postomat" to "Parcel locker")
                    .map { (type, name) ->
                        mapOf("id" to type, "name" to name, "type" to type, "descLine1" to name, "descLine2" to "",
                            "unavailable" to ids.isEmpty(), "logo" to "", "returnableItemsIds" to ids,
                            "unavailabilityReasons" to emptyList<Any>(),
                            "payment" to mapOf("isPaid" to false, "fee" to 0.0, "exemptionFee" to 0.0))
                    }
                val day = now().toLocalDate().plusDays(1).toString()
                mapOf("returnMethods" to methods,
                    "reasonOptions" to listOf(mapOf("value" to "size", "label" to "Wrong size"), mapOf("value" to "other", "label" to "Other")),
                    "resolutionOptions" to listOf(mapOf("value" to "refund", "label" to "Refund")),
                    "defectDates" to listOf(mapOf("value" to "week", "label" to "Within a week")),
                    "returnableItems" to returnable.map {
                        // The app prices a returned item by its mobile (app) price.
                        itemJson(it.item, it.unitPrice, it.qty - it.qtyReturned, currency) + ("qtyReturned" to it.qtyReturned) +
                            ("unitMobileFinalPrice" to it.unitPrice) + ("mobileFinalPrice" to round(it.unitPrice * (it.qty - it.qtyReturned)))
                    },
                    "nextAvailableCourierDate" to day, "courierDates" to listOf(mapOf("date" to day, "available" to true)))
            }
            method == "POST" && (path == "/returns/createReturn" || path == "/returns/createComplaint") -> {
                val order = orderOf(request?.get("orderId")?.toString() ?: throw Refused(400), storeId)
                if (order.status != "received") throw Refused(422)
                val wanted = (request["items"] as? List<*>)?.mapNotNull { it as? Map<*, *> }?.associate {
                    (it["orderItemId"] as? Number ?: throw Refused(400)).toLong() to
                        (it["requestedQty"] as? Number ?: throw Refused(400)).toInt()
                } ?: throw Refused(400)
                if (wanted.isEmpty()) throw Refused(400, if (path.endsWith("Return")) "NO_PRODUCTS_TO_RETURN" else "NO_PRODUCTS_TO_COMPLAINT")
                wanted.forEach { (itemId, qty) ->
                    val ordered = order.items.firstOrNull { it.item.itemId == itemId } ?: throw Refused(422)
                    // A return can't take back more than was bought and not yet returned.
                    if (qty <= 0 || qty > ordered.qty - ordered.qtyReturned) throw Refused(422, "RMA_ITEM_COUNT")
                }
                // A courier return needs the pickup (address with a postcode) on a day the back end offers,
                // i.e. not today or earlier.
                if (request["returnMethodId"]?.toString() == "courier") {
                    val courier = request["courier"] as? Map<*, *> ?: throw Refused(422)
                    val day = runCatching { java.time.LocalDate.parse(courier["courierDate"].toString()) }.getOrNull()
                    if (day == null || !day.isAfter(now().toLocalDate())) throw Refused(422, "VALIDATION_ERROR", listOf("COURIER_COURIERDATE_INVALID_RMA_COURIER_DATE"))
                    if (courier["postCode"]?.toString().isNullOrBlank()) throw Refused(422, "VALIDATION_ERROR", listOf("COURIER_POSTCODE_IS_BLANK_ERROR"))
                }
                // An order paid in cash is refunded to a bank account, except when it goes back in a store.
                if (order.paymentMethod.startsWith("cashondelivery") && request["returnMethodId"]?.toString() != "store" &&
                    (request["bankAccount"]?.toString().isNullOrBlank() || request["bankOwner"]?.toString().isNullOrBlank())
                ) throw Refused(422)
                wanted.forEach { (itemId, qty) -> order.items.first { it.item.itemId == itemId }.qtyReturned += qty }
                val kind = if (path.endsWith("Complaint")) "complaint" else "return"
                val ret = Return("${ids.getAndIncrement()}", order.id, kind, wanted, request["returnMethodId"]?.toString() ?: "", now())
                returns[ret.id] = ret
                mapOf("pickupPointReturnCode" to if (ret.method == "postomat") "PP-${ret.id}" else null)
            }
            method == "GET" && path == "/returns" -> {
                val limit = query["pagination[limit]"]?.toIntOrNull() ?: 50
                val offset = query["pagination[offset]"]?.toIntOrNull() ?: 0
                val mine = returns.values.filter { orders[it.orderId]?.storeId == storeId }.sortedByDescending { it.createdAt }
                mapOf("data" to mine.drop(offset).take(limit).map { ret ->
                    mapOf("id" to ret.id.toInt(), "rmaNumber" to "RMA-${ret.id}", "createdAt" to ret.createdAt.toString(),
                        "status" to ret.status, "qtyRequested" to ret.items.values.sum(),
                        "qtyApproved" to if (ret.status == "canceled") 0 else ret.items.values.sum(),
                        "qtyByStatus" to ret.items.values.sum(), "image" to null)
                }, "meta" to mapOf("pagination" to mapOf("limit" to limit, "offset" to offset, "totalCount" to mine.size)))
            }
            method == "GET" && parts.size == 2 && parts[0] == "returns" ->
                returnJson(returns[parts[1]]?.takeIf { orders[it.orderId]?.storeId == storeId } ?: throw Refused(404), currency)
            method == "PUT" && parts.size == 3 && parts[0] == "returns" && parts[2] == "cancel" -> {
                val ret = returns[parts[1]]?.takeIf { orders[it.orderId]?.storeId == storeId } ?: throw Refused(404)
                // Only a pending return (not yet processed) can be cancelled.
                if (ret.status != "pending") throw Refused(409)
                ret.status = "canceled"
                val order = orders.getValue(ret.orderId)
                ret.items.forEach { (itemId, qty) -> order.items.first { it.item.itemId == itemId }.qtyReturned -= qty }
                Unit
            }
            else -> null
        }
    }

    /** Test hook: moves an order on, e.g. to "received" so that it can be returned. */
    @Synchronized
    fun setOrderStatus(orderId: String, status: String) {
        orders[orderId]?.apply { this.status = status; updatedAt = now() } ?: throw Refused(404)
    }

    /** Test hook: the warehouse could not send the item of [sku] of an order (it is shortened). */
    @Synchronized
    fun shortenOrderItem(orderId: String, sku: String) {
        (orders[orderId] ?: throw Refused(404)).items.first { it.item.sku == sku }.shortened = true
    }

    private fun Cart.touch() { updatedAt = now() }

    private fun orderOf(id: String, storeId: Int) = orders[id]?.takeIf { it.storeId == storeId } ?: throw Refused(404)

    private fun returnItemsOf(order: Order, returnItems: String?) {
        returnItems?.split(',')?.filter { it.isNotBlank() }?.forEach { id ->
            if (order.items.none { it.item.itemId.toString() == id.substringBefore(':') }) throw Refused(422)
        }
    }

    private fun itemsPrice(cart: Cart) = cart.items.sumOf { it.product.price * it.qty }

    private fun couponDiscount(cart: Cart) = round(itemsPrice(cart) * (cart.coupon?.let { coupons[it.second] } ?: 0.0))

    private fun deliveryJson(cart: Cart, currency: String): List<Map<String, Any?>> {
        val subtotal = itemsPrice(cart) - couponDiscount(cart)
        return deliveryMethods.map { (method, title, price) ->
            mapOf("method" to method, "title" to title,
                "price" to if (subtotal >= freeShippingFrom) 0.0 else price,
                "nonFreeShippingPrice" to price, "freeShippingSubtotal" to freeShippingFrom,
                "description" to title, "currency" to currency, "logo" to null)
        }
    }

    /** The payment methods offered for a cart of this value (with delivery); StubBackend gives its offers. */
    var paymentMethodsFor: (Double) -> List<Map<String, Any?>> = { paymentMethodsJson() }

    /** A payment method's title as the checkout offers it (in-store cash on delivery as cash on delivery); else its code. */
    private fun paymentTitleOf(method: String) =
        paymentMethodsFor(0.0).firstOrNull { it["method"] == method.removeSuffix("_instore") }?.get("title") ?: method

    private fun paymentMethodsJson() = listOf(
        mapOf("method" to "cashondelivery", "title" to "Cash on delivery", "logo" to null, "disabled" to false),
        mapOf("method" to "payu", "title" to "Online payment", "logo" to null, "disabled" to false),
    )

    private fun cartJson(cart: Cart, storeId: Int, currency: String): Map<String, Any?> {
        val regular = round(itemsPrice(cart))
        val discount = couponDiscount(cart)
        val final = round(regular - discount)
        return mapOf(
            "id" to cart.cartId, "storeId" to storeId, "isActive" to true,
            "itemsCount" to cart.items.size, "itemsQty" to cart.items.sumOf { it.qty },
            "createdAt" to cart.updatedAt.toString(), "updatedAt" to cart.updatedAt.toString(),
            "discount" to discount, "couponDiscount" to discount, "taxAmount" to round(final * 23 / 123),
            "regularPrice" to regular, "finalPrice" to final, "mobileFinalPrice" to final,
            "freeShippingAmountLeft" to round((freeShippingFrom - final).coerceAtLeast(0.0)),
            "freeShippingAmountLeftMessage" to null, "freeShippingAmountFrom" to freeShippingFrom,
            "currency" to currency,
            "coupons" to listOfNotNull(cart.coupon?.let { mapOf("id" to it.first, "code" to it.second) }),
            "items" to cart.items.map { itemJson(it, it.product.price, it.qty, currency) + ("stock" to it.stock) },
            "hasUnavailableItems" to cart.items.any { it.stock <= 0 }, "hasItemsToRecalculate" to false,
            "deliveryMethods" to deliveryJson(cart, currency),
        )
    }

    private fun itemJson(item: Item, unitPrice: Double, qty: Int, currency: String) = mapOf(
        "id" to item.itemId, "productId" to item.product.id, "simpleProductId" to item.product.id * 100 + item.sizeId,
        "sku" to item.sku, "parentSku" to "P${item.product.id}", "name" to item.product.name,
        "size" to item.size,
        "color" to mapOf("name" to "Black", "photo" to imageOf(item.product), "cssName" to "#000000"),
        "img" to imageOf(item.product), "photosQty" to 1, "firstPhoto" to imageOf(item.product),
        "qty" to qty, "discount" to 0.0, "regularPrice" to round(unitPrice * qty), "finalPrice" to round(unitPrice * qty),
        "currency" to currency, "unitRegularPrice" to unitPrice, "unitFinalPrice" to unitPrice, "minQty" to 1,
    )

    private fun orderJson(order: Order, currency: String): Map<String, Any?> = mapOf(
        "id" to order.id, "storeId" to order.storeId, "state" to order.status, "source" to "MobileApi",
        "transactionNumber" to null, "status" to order.status,
        "deliveryMethod" to order.deliveryMethod["method"], "deliveryMethodTitle" to order.deliveryMethod["title"],
        "deliveryMethodLogo" to null, "paymentMethod" to order.paymentMethod, "paymentMethodTitle" to paymentTitleOf(order.paymentMethod),
        "paymentMethodLogo" to null, "createdAt" to order.createdAt.toString(), "updatedAt" to order.updatedAt.toString(),
        "discount" to order.discount, "taxAmount" to round((order.itemsPrice + order.shipping) * 23 / 123),
        "regularPrice" to round(order.items.sumOf { it.unitPrice * it.qty } + order.shipping),
        "finalPrice" to round(order.itemsPrice + order.shipping), "shipping" to order.shipping, "currency" to currency,
        "items" to order.items.map { itemJson(it.item, it.unitPrice, it.qty, currency) + ("qtyReturned" to it.qtyReturned) + ("isShortened" to it.shortened) },
        "addresses" to order.addresses, "isNewCustomer" to false, "deliveryDate" to null, "receivedDate" to null,
        "lastPickupDate" to null, "isPackageDelayed" to false,
        "stepper" to stepperOf(order),
        "trackNumber" to trackNumberOf(order),
    )

    /**
     * The order's status steps as the API's stepper codes: the steps before the current one DONE, the current one
     * ACTIVE (FINISHED once received), the later ones TODO; a cancelled order ends in a CANCELLED step.
     */
    private fun stepperOf(order: Order): List<Map<String, Any?>> {
        val steps = listOf("new" to "Placed", "sent" to "Sent", "received" to "Delivered")
        if (order.status == "canceled") return listOf(mapOf("title" to "Placed", "status" to "DONE", "date" to order.createdAt.toString()),
            mapOf("title" to "Cancelled", "status" to "CANCELLED", "date" to order.updatedAt.toString()))
        val current = steps.indexOfFirst { it.first == order.status }
        return steps.mapIndexed { i, (_, title) ->
            val status = when { i < current -> "DONE"; i > current -> "TODO"; order.status == "received" -> "FINISHED"; else -> "ACTIVE" }
            mapOf("title" to title, "status" to status, "date" to if (i == 0) order.createdAt.toString() else if (i == current) order.updatedAt.toString() else null)
        }
    }

    /** GET orders/{id} as the shop answers it, for the payment stand-in that answers the same path; null if unknown. */
    fun orderDetailsOf(id: String, currency: String): Map<String, Any?>? =
        orders[id]?.let { mapOf("order" to orderJson(it, currency), "availableOptions" to actionsOf(it)) }

    private fun actionsOf(order: Order) = buildList {
        if (order.status == "new") add(mapOf("name" to "CANCEL", "links" to null))
        // A sent parcel is tracked on the carrier's site.
        trackNumberOf(order)?.let { add(mapOf("name" to "TRACK_ORDER", "links" to listOf("https://tracking.example.com/parcel/$it"))) }
        if (order.status == "received") {
            add(mapOf("name" to "RETURN_ORDER", "links" to null))
            add(mapOf("name" to "COMPLAINT", "links" to null))
        }
        add(mapOf("name" to "REORDER", "links" to null))
        // Every order that was not cancelled has its invoice (made from the order, see invoicePdf).
        if (order.status != "canceled") add(mapOf("name" to "GET_INVOICE", "links" to listOf("${baseUrl}orders/${order.id}/invoice.pdf")))
    }

    /** The carrier's parcel number, once the order is sent. */
    private fun trackNumberOf(order: Order) = if (order.status == "sent" || order.status == "received") "TRK${order.id}" else null

    /** This stub's own address, for links the app opens itself (set by StubBackend). */
    var baseUrl = ""

    /** GET orders/{id}/invoice.pdf: a one-page PDF listing the order's items and total; null if the order is unknown. */
    @Synchronized
    fun invoicePdf(id: String, currency: String): ByteArray? {
        val order = orders[id] ?: return null
        val lines = listOf("Invoice for order ${order.id}", order.createdAt.toLocalDate().toString()) +
            order.items.map { "${it.item.product.name} x ${it.qty}: ${round(it.unitPrice * it.qty)} $currency" } +
            "Total: ${round(order.itemsPrice + order.shipping)} $currency"
        val text = lines.withIndex().joinToString(" ") { (i, line) ->
            "BT /F1 12 Tf 50 ${780 - 20 * i} Td (${line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")}) Tj ET"
        }
        val objects = listOf(
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length ${text.toByteArray(Charsets.ISO_8859_1).size} >>\nstream\n$text\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
        )
        val pdf = StringBuilder("%PDF-1.4\n")
        val offsets = objects.mapIndexed { i, body -> pdf.length.also { pdf.append("${i + 1} 0 obj\n$body\nendobj\n") } }
        val xref = pdf.length
        pdf.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { pdf.append(String.format("%010d 00000 n \n", it)) }
        pdf.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        return pdf.toString().toByteArray(Charsets.ISO_8859_1)
    }

    private fun returnJson(ret: Return, currency: String): Map<String, Any?> {
        val order = orders.getValue(ret.orderId)
        val items = order.items.filter { it.item.itemId in ret.items }
        val approved = if (ret.status == "canceled") 0.0 else 1.0
        val total = round(items.sumOf { it.unitPrice * ret.items.getValue(it.item.itemId) })
        return mapOf(
            "id" to ret.id.toInt(), "rmaNumber" to "RMA-${ret.id}", "orderNumber" to ret.orderId, "status" to ret.status,
            "refundMethod" to "bank_transfer", "rmaType" to ret.kind, "returnMethod" to ret.method,
            "return" to mapOf("method" to ret.method, "name" to ret.method, "logo" to "",
                "payment" to mapOf("isPaid" to false, "paidRmaCost" to 0.0, "returnRequestedCost" to 0.0, "returnTotal" to total)),
            "createdAt" to ret.createdAt.toString(),
            "refund" to mapOf("totalRequested" to total, "totalApproved" to total * approved, "totalByStatus" to total * approved,
                "shippingAmount" to 0.0, "currency" to currency),
            "payment" to mapOf("inheritedFromOrder" to true),
            "items" to items.map {
                val qty = ret.items.getValue(it.item.itemId)
                val size = it.item.size
                mapOf("id" to it.item.itemId.toInt(), "orderItemId" to it.item.itemId.toInt(), "productDescription" to it.item.product.name,
                    "productSku" to it.item.sku, "qtyRequested" to qty, "qtyApproved" to qty * approved.toInt(),
                    "qtyByStatus" to qty, "status" to ret.status,
                    "size" to size,
                    "firstPhoto" to imageOf(it.item.product),
                    "refund" to mapOf("totalRequested" to round(it.unitPrice * qty), "totalApproved" to round(it.unitPrice * qty * approved),
                        "totalByStatus" to round(it.unitPrice * qty), "unitPrice" to it.unitPrice, "currency" to currency),
                    "color" to mapOf("name" to "Black", "photo" to imageOf(it.item.product), "cssName" to "#000000"))
            },
            "availableOptions" to if (ret.status == "pending") listOf(mapOf("name" to "CANCEL")) else emptyList(),
        )
    }

    private fun imageOf(product: StubBackend.Product) = "images/product-${product.id}.png"

    companion object {
        /** The first path segments this part answers. */
        val roots = setOf("cart", "checkout", "orders", "returns", "pickupPoints", "stationaryStores", "form")

        private fun now(): OffsetDateTime = OffsetDateTime.now(ZoneOffset.UTC).withNano(0)
        private fun round(value: Double) = Math.round(value * 100) / 100.0
    }
}
