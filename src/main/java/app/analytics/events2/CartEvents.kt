package app.analytics.events2

import com.prirovan.core.analytics.CoreEvent
import com.prirovan.core.analytics.EventScreenSource
import com.prirovan.core.analytics.toAppsFlyerItemParams
import com.prirovan.core.analytics.toCartParams
import com.prirovan.core.analytics.toFacebookProductParams
import com.prirovan.core.analytics.toCartItemParams
import com.prirovan.core.analytics.toItemParamsFromDetails
import com.prirovan.core.analytics.tracking.CartIconButtonType
import com.prirovan.core.data.CoreCart
import com.prirovan.core.data.CoreCartProduct
import com.prirovan.core.data.CoreProductDetails
import com.prirovan.core.data.CoreProductSize
import util.pairsToMap
import util.putAllPairs
import app.core.asInt
import app.tracking2.AnalyticsTracker
import app.tracking2.roundDown

/**
 * Reports a coupon attempt; "value" is the cart's final product price after roundDown.
 */
fun logAddCoupon(cart: CoreCart, code: String, isCouponValid: Boolean) {
    val params = pairsToMap(
        "cart_id" to cart.cartId,
        "value" to cart.productsFinalPrice.roundDown(),
        "coupon_status" to if (isCouponValid) "valid" else "invalid",
        "currency" to cart.currency
    )
    // The entered code is attached only for valid coupons, so invalid attempts are counted by
    // "coupon_status" alone, without the typed text.
    if (isCouponValid) {
        params["coupon"] = code
    }

    AnalyticsTracker.trackEvent(
        CoreEvent.FirebaseEvent("add_coupon", params)
    )
}

fun logAddToCart(
    product: CoreProductDetails,
    size: CoreProductSize,
    place: String? = null,
    color: String? = null,
    itemListName: String,
    itemListId: String
) {
    // The "place" pair is null when no place is given; the list fields are always sent.
    val firebaseParams = product.toItemParamsFromDetails(size.sizeName)
        .putAllPairs(
            place?.let { "place" to place },
            "item_list_name" to itemListName,
            "item_list_id" to itemListId
        )

    // Carries the same extra fields as the Firebase params so both events describe the same list
    // and place.
    val facebookParams = product.toFacebookProductParams()
        .putAllPairs(
            place?.let { "place" to place },
            "item_list_name" to itemListName,
            "item_list_id" to itemListId
        )

    // One call sends the add as three events: Firebase, Facebook (with the product's discount) and
    // AppsFlyer.
    AnalyticsTracker.trackEvent(
        CoreEvent.FirebaseEvent(
            "add_to_cart",
            firebaseParams
        ),
        CoreEvent.FacebookEvent.Event(
            product.discount,
            "fb_mobile_add_to_cart",
            facebookParams
        ),
        CoreEvent.AppsFlyerEvent(
            "af_add_to_cart",
            product.toAppsFlyerItemParams(
                1,
                color
            )
        )
    )
}

fun logMiniCartClick(
    isLoggedIn: Boolean,
    isEmpty: Boolean,
    place: EventScreenSource,
    buttonType: CartIconButtonType = CartIconButtonType.DEFAULT
) {
    // "state" follows the caller's isEmpty flag, not the cart contents.
    AnalyticsTracker.trackEvent(
        CoreEvent.FirebaseEvent(
            "mini_cart_click",
            mapOf(
                "is_logged_in" to isLoggedIn,
                "place" to place.source,
                "state" to if (isEmpty) "EMPTY" else "HAS_ITEMS",
                "button_type" to buttonType.typeName,
            )
        )
    )
}

/**
 * Passes null where the checkout events pass the shipping amount; "state" is derived from
 * cart.items here.
 */
fun logViewCart(cart: CoreCart, userLogged: Boolean) {
    val params = cart.toCartParams(null)
        .putAllPairs(
            "user_logged" to userLogged.asInt(),
            "state" to if (cart.items.isEmpty()) "EMPTY" else "HAS_ITEMS"
        )

    AnalyticsTracker.trackEvent(
        CoreEvent.FirebaseEvent("view_cart", params)
    )
}

/**
 * "action" is "decrease" whenever the quantity did not grow, including when old and new are equal.
 */
fun logChangeProductQuantity(product: CoreCartProduct, newQuantity: Int, oldQuantity: Int) {
    AnalyticsTracker.trackEvent(
        CoreEvent.FirebaseEvent(
            "change_product_cart_quantity",
            product.toCartItemParams() +
                    mapOf(
                        "quantity_new" to newQuantity,
                        "quantity_old" to oldQuantity,
                        "action" to if (newQuantity > oldQuantity) "increase" else "decrease"
                    )
        )
    )
}

/**
 * Uses the same "view_cart" name as logViewCart but without cart params; the zero value goes
 * through roundDown so its format matches a real cart value.
 */
fun logViewEmptyCart() {
    AnalyticsTracker.trackEvent(
        CoreEvent.FirebaseEvent(
            "view_cart",
            mapOf(
                "value" to 0.0.roundDown(),
                "state" to "EMPTY"
            )
        )
    )
}

/**
 * Action and place are fixed because this event is only raised from the product popup's go-to-cart
 * path.
 */
fun logAddToCartPopupInteraction(
    productSku: String,
    productName: String,
    productSize: String
) {
    AnalyticsTracker.trackEvent(
        CoreEvent.FirebaseEvent(
            "add_to_cart_popup_interaction",
            mapOf(
                "action" to "go_to_cart",
                "place" to "product",
                "item_id" to productSku,
                "item_name" to productName,
                "item_variant" to productSize
            )
        )
    )
}

fun logRemoveCoupon(cartId: Long, code: String) {
    AnalyticsTracker.trackEvent(
        CoreEvent.FirebaseEvent(
            "remove_coupon",
            mapOf(
                "cart_id" to cartId,
                "coupon" to code
            )
        )
    )
}

/**
 * Firebase and AppsFlyer both get "remove_from_cart"; AppsFlyer is given the line's whole
 * quantity.
 */
fun logRemoveFromCart(product: CoreCartProduct) {
    AnalyticsTracker.trackEvent(
        CoreEvent.FirebaseEvent(
            "remove_from_cart",
            product.toCartItemParams()
        ),
        CoreEvent.AppsFlyerEvent(
            "remove_from_cart",
            product.toAppsFlyerItemParams(product.quantity)
        )
    )
}
