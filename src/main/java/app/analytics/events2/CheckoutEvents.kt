package app.analytics.events2

import com.prirovan.core.analytics.CoreEvent
import com.prirovan.core.analytics.addOptionalPrice
import com.prirovan.core.analytics.toFacebookContentsJson
import com.prirovan.core.analytics.facebookBaseParams
import com.prirovan.core.analytics.toAppsFlyerContentParams
import com.prirovan.core.analytics.toAppsFlyerPurchaseParams
import com.prirovan.core.analytics.toCartParams
import com.prirovan.core.analytics.toFacebookPurchaseParams
import com.prirovan.core.analytics.toItemParamsArray
import com.prirovan.core.analytics.toPurchaseParams
import com.prirovan.core.data.CoreCart
import com.prirovan.core.data.CoreCartProduct
import com.prirovan.core.data.CoreOrderDetails
import util.pairsToMap
import util.putAllPairs
import app.core.asInt
import app.tracking2.AnalyticsTracker
import app.tracking2.roundDown

/**
 * Sends one AppsFlyer event whose name depends on isFirstPurchase, so an order is never counted as
 * both first and next.
 */
fun logPurchaseType(orderDetails: CoreOrderDetails, isFirstPurchase: Boolean) {
    val eventName = if (isFirstPurchase) {
        "first_purchase"
    } else {
        "next_purchase"
    }
    val params = with(orderDetails) {
        // putAll overwrites any order key that the per-product cart params repeat.
        orderDetails.toAppsFlyerPurchaseParams().apply {
            putAll(
                orderDetails.items.map { it.product }.toAppsFlyerContentParams()
            )
        }
    }
    AnalyticsTracker.trackEvent(CoreEvent.AppsFlyerEvent(eventName, params))
}

fun logChangeCheckoutAddress(cartId: Long, addressType: String) {
    AnalyticsTracker.trackEvent(
        CoreEvent.FirebaseEvent(
            "change_checkout_address",
            mapOf(
                "cart_id" to cartId,
                "address_type" to addressType
            )
        )
    )
}

fun logBeginCheckout(
    items: List<CoreCartProduct>,
    price: Double,
    currency: String,
    coupon: String?,
    discount: Double,
    alternativePrice: Double?,
    tax: Double?
) {
    // "coupon" and "tax" pairs are null when those values are absent; "discount" is always sent.
    val firebaseParams = pairsToMap(
        "items" to items.toItemParamsArray(),
        "value" to addOptionalPrice(price, alternativePrice),
        "currency" to currency,
        coupon?.let { "coupon" to it },
        "discount" to discount.roundDown(),
        tax?.let { "tax" to it.roundDown() }
    )

    // The Facebook event below gets the raw price, while Firebase gets the combined value from
    // addOptionalPrice.
    val facebookParams = facebookBaseParams(currency).apply {
        put(
            "fb_num_items",
            items.fold(0) { acc, item -> acc + item.quantity }
        )
        // Always 1 for this event.
        put(
            "fb_payment_info_available",
            1
        )
        put(
            "fb_content",
            items.toFacebookContentsJson()
        )
    }

    val afItemsParams = items.toAppsFlyerContentParams()
        .putAllPairs("af_currency" to currency)

    AnalyticsTracker.trackEvent(
        CoreEvent.FirebaseEvent("begin_checkout", firebaseParams),
        CoreEvent.FacebookEvent.Event(
            price,
            "fb_mobile_initiated_checkout",
            facebookParams
        ),
        CoreEvent.AppsFlyerEvent("af_initiated_checkout", afItemsParams)
    )
}

/**
 * "shipping" and "tax" are only added when known; "tax" comes from cart.taxAmount, not from the
 * arguments.
 */
fun logAddShippingInfo(
    cart: CoreCart,
    shippingType: String,
    shipping: Double?,
    discount: Double
) {
    AnalyticsTracker.trackEvent(
        CoreEvent.FirebaseEvent(
            "add_shipping_info",
            cart.toCartParams(shipping).putAllPairs(
                "shipping_type" to shippingType,
                "cart_id" to cart.cartId,
                shipping?.let { "shipping" to it.roundDown() },
                "discount" to discount.roundDown(),
                cart.taxAmount?.let { "tax" to it.roundDown() },
            )
        )
    )
}

fun logFinishPayment(
    orderDetails: CoreOrderDetails,
    source: String?,
    isSuccess: Boolean,
    paymentType: String,
    isCompletePayment: Boolean = false
) {
    // Separates a first payment attempt from completing an earlier order; logBeginPayment uses the
    // same two values.
    val paymentSourceValue = if (isCompletePayment) {
        "complete_payment"
    } else {
        "initial_payment"
    }
    AnalyticsTracker.trackEvent(
        CoreEvent.FirebaseEvent(
            "finish_payment",
            orderDetails.toPurchaseParams(source, paymentType).putAllPairs(
                "payment_source" to paymentSourceValue,
                "success" to isSuccess.asInt()
            )
        )
    )
}

/**
 * Carries the same cart, shipping, discount and tax fields as add_shipping_info, with
 * "payment_type" instead of "shipping_type".
 */
fun logAddPaymentInfo(cart: CoreCart, paymentType: String, discount: Double, shipping: Double?) {
    AnalyticsTracker.trackEvent(
        CoreEvent.FirebaseEvent(
            "add_payment_info",
            cart.toCartParams(shipping).putAllPairs(
                "cart_id" to cart.cartId,
                "payment_type" to paymentType,
                shipping?.let { "shipping" to it.roundDown() },
                "discount" to discount.roundDown(),
                cart.taxAmount?.let { "tax" to it.roundDown() },
            )
        )
    )
}

fun logBeginPayment(
    orderDetails: CoreOrderDetails,
    source: String?,
    paymentType: String,
    isCompletePayment: Boolean = false
) {
    val paymentSourceValue = if (isCompletePayment) {
        "complete_payment"
    } else {
        "initial_payment"
    }
    AnalyticsTracker.trackEvent(
        CoreEvent.FirebaseEvent(
            "begin_payment",
            orderDetails.toPurchaseParams(source, paymentType).putAllPairs(
                "payment_source" to paymentSourceValue
            )
        )
    )
}

fun logPurchase(
    orderDetails: CoreOrderDetails,
    source: String?,
    paymentType: String,
    isCompletePayment: Boolean
) {
    // The item array is built from each order line's product and added after the purchase params.
    val fireParams = orderDetails.toPurchaseParams(
        source,
        paymentType,
        isCompletePayment
    ).putAllPairs(
        "items" to orderDetails.items
            .map { it.product }
            .toItemParamsArray()
    )

    val appsFlyerParams = orderDetails.toAppsFlyerPurchaseParams().apply {
        putAll(orderDetails.items.map { it.product }.toAppsFlyerContentParams())
    }

    // Firebase, Facebook and AppsFlyer each get their own purchase event; Facebook takes
    // summaryPrice and currency directly.
    AnalyticsTracker.trackEvent(
        CoreEvent.FirebaseEvent("purchase", fireParams),
        CoreEvent.FacebookEvent.PurchaseEvent(
            orderDetails.summaryPrice,
            orderDetails.currency,
            orderDetails.toFacebookPurchaseParams()
        ),
        CoreEvent.AppsFlyerEvent("af_purchase", appsFlyerParams)
    )
}
