/*
 * Reports wishlist and back-in-stock notification interactions. Adding to the wishlist sends three
 * events in one trackEvent call, to Firebase, Facebook and AppsFlyer, each built from the product
 * by its own param helper; every other function sends a single Firebase event. The share and three
 * notification functions share the wishlist_interaction event name and are told apart by the
 * action param.
 */
package app.analytics.events2

import app.tracking2.AnalyticsTracker
import app.tracking2.extractCode
import app.tracking2.roundDown
import com.prirovan.core.analytics.CoreEvent
import com.prirovan.core.analytics.effectivePrice
import com.prirovan.core.analytics.toAppsFlyerItemParams
import com.prirovan.core.analytics.toFacebookProductParams
import com.prirovan.core.analytics.toItemParamsWithColor
import com.prirovan.core.data.CoreProduct

fun addToWishlist(
    product: CoreProduct,
    source: String,
    color: String? = null,
    size: String? = null
) {
    val itemParams = product.toItemParamsWithColor(color = color)

    val firebaseEvent = CoreEvent.FirebaseEvent(
        name = "add_to_wishlist",
        params = itemParams + ("place" to source)
    )

    val facebookEvent = CoreEvent.FacebookEvent.Event(
        valueToSum = product.price,
        name = "fb_mobile_add_to_wishlist",
        params = product.toFacebookProductParams()
    )

    val appsFlyerEvent = CoreEvent.AppsFlyerEvent(
        name = "af_add_to_wishlist",
        params = product.toAppsFlyerItemParams(quantity = null)
    )

    AnalyticsTracker.trackEvent(
        firebaseEvent,
        facebookEvent,
        appsFlyerEvent
    )
}

/**
 * Sends the same Firebase params as addToWishlist, with no Facebook or AppsFlyer counterpart.
 */
fun removeFromWishlist(product: CoreProduct, source: String, color: String? = null) {
    AnalyticsTracker.trackEvent(
        CoreEvent.FirebaseEvent(
            name = "remove_from_wishlist",
            params = product.toItemParamsWithColor(color = color) + ("place" to source)
        )
    )
}

/**
 * The product is identified by its extracted code and name and priced by effectivePrice rounded
 * down, the same as in the availability events below.
 */
fun shareWishlist(product: CoreProduct) {
    AnalyticsTracker.trackEvent(
        CoreEvent.FirebaseEvent(
            name = "wishlist_interaction",
            params = mapOf(
                "action" to "wishlist_share",
                "item_id" to product.code.extractCode(),
                "item_name" to product.name,
                "price" to product.effectivePrice().roundDown(),
                "currency" to product.currency,
            )
        )
    )
}

/**
 * Uses the same params as the share event, differing only in its action value.
 */
fun trackAvailabilityNotificationClick(product: CoreProduct) {
    AnalyticsTracker.trackEvent(
        CoreEvent.FirebaseEvent(
            name = "wishlist_interaction",
            params = mapOf(
                "action" to "availability_notification_click",
                "item_id" to product.code.extractCode(),
                "item_name" to product.name,
                "price" to product.effectivePrice().roundDown(),
                "currency" to product.currency,
            )
        )
    )
}

/**
 * Only the submit event adds item_variant, holding the given size.
 */
fun trackAvailabilityNotificationSubmit(product: CoreProduct, size: String) {
    AnalyticsTracker.trackEvent(
        CoreEvent.FirebaseEvent(
            name = "wishlist_interaction",
            params = mapOf(
                "action" to "availability_notification_submit",
                "item_id" to product.code.extractCode(),
                "item_name" to product.name,
                "item_variant" to size,
                "price" to product.effectivePrice().roundDown(),
                "currency" to product.currency,
            )
        )
    )
}

fun trackAvailabilityNotificationOpen(product: CoreProduct) {
    AnalyticsTracker.trackEvent(
        CoreEvent.FirebaseEvent(
            name = "wishlist_interaction",
            params = mapOf(
                "action" to "availability_notification_open",
                "item_id" to product.code.extractCode(),
                "item_name" to product.name,
                "price" to product.effectivePrice().roundDown(),
                "currency" to product.currency,
            )
        )
    )
}
