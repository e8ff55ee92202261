/*
 * Builds product-screen analytics events and sends them through AnalyticsTracker.trackEvent. Each
 * top-level function maps a product model plus screen context into parameter maps wrapped in
 * CoreEvent instances. Most functions emit a single Firebase event, while logViewItem sends
 * Firebase, Facebook and AppsFlyer events together in one call. Optional context is passed as
 * nullable Pair arguments built with let, so a missing value contributes null instead of a pair.
 * logShopByLookSelect and logRecommendationSelect fill in a fixed list location and forward to
 * logSelectItem. None of the functions keeps state, so they can be called in any order.
 */
package app.analytics.events2

import app.tracking2.AnalyticsTracker
import app.tracking2.extractCode
import app.tracking2.findSizeName
import app.tracking2.getAppName
import app.tracking2.roundDown
import com.prirovan.core.analytics.CoreEvent
import com.prirovan.core.analytics.EventScreenSource
import com.prirovan.core.analytics.ItemListSource
import com.prirovan.core.analytics.ProductSizeTableInteraction
import com.prirovan.core.analytics.ViewItemListLocation
import com.prirovan.core.analytics.ViewItemSource
import com.prirovan.core.analytics.effectivePrice
import com.prirovan.core.analytics.toAppsFlyerProductParams
import com.prirovan.core.analytics.toFacebookProductParams
import com.prirovan.core.analytics.toItemParams
import com.prirovan.core.analytics.toItemParamsFromDetails
import com.prirovan.core.analytics.toItemParamsWithColor
import com.prirovan.core.data.CoreProduct
import com.prirovan.core.data.CoreProductDetails
import com.prirovan.core.data.CoreShopProduct
import util.pairsToMap
import util.putAllPairs

/**
 * Each input reaches only one provider: color goes only into the AppsFlyer params, and
 * previousColor goes only into the Firebase params as color_old. The Facebook event takes
 * product.discount as its first argument, and viewItemSource is sent only to Firebase.
 */
fun logViewItem(
    product: CoreProductDetails,
    viewItemSource: ViewItemSource,
    color: String?,
    previousColor: String?
) {
    AnalyticsTracker.trackEvent(
        CoreEvent.FirebaseEvent(
            "view_item",
            product.toItemParamsFromDetails().putAllPairs(
                Pair("view_item_source", viewItemSource.source),
                previousColor?.let { Pair("color_old", it) }
            )
        ),
        CoreEvent.FacebookEvent.Event(
            product.discount,
            "fb_mobile_content_view",
            product.toFacebookProductParams()
        ),
        CoreEvent.AppsFlyerEvent(
            "af_content_view",
            product.toAppsFlyerProductParams(color)
        )
    )
}

fun logSelectItem(
    product: CoreShopProduct,
    index: Int? = null,
    itemListId: String,
    location: ViewItemListLocation,
    itemListName: String,
    searchTerm: String? = null,
    listSource: String? = null
) {
    // item_list_id falls back to itemListName when itemListId is empty or whitespace, so
    // itemListId " " with itemListName "search" sends "search". The index arrives zero-based and
    // is sent one-based: position 0 is logged as 1, and a null index adds no index pair.
    AnalyticsTracker.trackEvent(
        CoreEvent.FirebaseEvent(
            "select_item",
            product.toItemParams(brand = product.brand)
                .putAllPairs(
                    Pair("item_list_name", itemListName),
                    Pair("location_id", location.id),
                    Pair(
                        "item_list_id",
                        itemListId.takeIf { it.isNotBlank() } ?: itemListName
                    ),
                    index?.let { Pair("index", it + 1) },
                    searchTerm?.let { Pair("search_term", it) },
                    listSource?.let { Pair("item_list_source", it) }
                )
        )
    )
}

fun logChooseProductSize(
    product: CoreProductDetails,
    size: String,
    source: EventScreenSource?,
    itemListName: String,
    itemListId: String
) {
    // The size is sent as the item variant, and the color comes from the product itself, not from
    // the caller. place is added only when both source and source.source are non-null.
    AnalyticsTracker.trackEvent(
        CoreEvent.FirebaseEvent(
            "choose_product_size",
            product.toItemParamsWithColor(
                variant = size,
                color = product.color.name,
                brand = product.brand
            )
                .putAllPairs(
                    source?.source?.let { Pair("place", it) },
                    Pair("item_list_name", itemListName),
                    Pair("item_list_id", itemListId),
                )
        )
    )
}

fun logShippingAndReturn(product: CoreProductDetails) {
    AnalyticsTracker.trackEvent(
        CoreEvent.FirebaseEvent(
            "show_product_shipping_and_return",
            product.toItemParamsFromDetails()
        )
    )
}

fun logProductShare(
    product: CoreProduct,
    destination: String?,
    listName: String?,
    listId: String?
) {
    // destination is converted with getAppName before it is sent as share_destination, and a null
    // destination adds no pair.
    AnalyticsTracker.trackEvent(
        CoreEvent.FirebaseEvent(
            "product_share",
            product.toItemParamsWithColor(color = listName, brand = listId)
                .putAllPairs(
                    destination?.let { Pair("share_destination", it.getAppName()) }
                )
        )
    )
}

fun logChangeProductPhoto(
    product: CoreProduct,
    itemIndex: Int,
    itemListId: String,
    itemListName: String,
    itemListSource: ItemListSource
) {
    // item_id is the product code after extractCode, and item_category is the numeric id converted
    // to a string. Unlike select_item, photo_index is sent exactly as passed, without adding one.
    AnalyticsTracker.trackEvent(
        CoreEvent.FirebaseEvent(
            "change_product_photo", pairsToMap(
                Pair("item_id", product.code.extractCode()),
                Pair("item_category", product.id.toString()),
                Pair("photo_index", itemIndex),
                Pair("item_list_id", itemListId),
                Pair("item_list_name", itemListName),
                Pair("item_list_source", itemListSource.source)
            )
        )
    )
}

fun logCompositionConservation(product: CoreProductDetails) {
    AnalyticsTracker.trackEvent(
        CoreEvent.FirebaseEvent(
            "show_product_composition_conservation",
            product.toItemParamsFromDetails()
        )
    )
}

fun logShopByLookSelect(
    shopTheLookProduct: CoreShopProduct,
    itemIndex: Int,
    productSku: String,
) {
    // productSku becomes the item list id. Because logSelectItem swaps in the list name when that
    // id is blank, a blank SKU is logged as "shop_by_look".
    logSelectItem(
        shopTheLookProduct,
        itemIndex,
        productSku,
        ViewItemListLocation.SHOP_BY_LOOK,
        "shop_by_look"
    )
}

fun logRecommendationSelect(
    product: CoreShopProduct,
    itemIndex: Int,
    productSku: String,
    itemListName: String
) {
    // Same delegation as logShopByLookSelect, but the caller supplies the list name. A blank
    // productSku therefore falls back to that name.
    logSelectItem(
        product,
        itemIndex,
        productSku,
        ViewItemListLocation.RECOMMENDATIONS,
        itemListName
    )
}

fun logVideoStart(product: CoreProductDetails) {
    // Unlike change_product_photo, item_id here is the raw product.code without extractCode, and
    // item_category is the id value itself rather than its string form. price is product.discount,
    // and item_brand is included only when brand is non-null.
    AnalyticsTracker.trackEvent(
        CoreEvent.FirebaseEvent(
            "video_start", pairsToMap(
                Pair("place", "product"),
                Pair("item_category", product.id),
                Pair("item_id", product.code),
                Pair("item_name", product.name),
                Pair("price", product.discount),
                Pair("currency", product.currency),
                product.brand?.let { Pair("item_brand", it) }
            )
        )
    )
}

fun logSizeTableInteraction(
    product: CoreProductDetails,
    interaction: ProductSizeTableInteraction,
) {
    // mapOf with non-null pairs means all five entries are always present. price is
    // effectivePrice() passed through roundDown.
    AnalyticsTracker.trackEvent(
        CoreEvent.FirebaseEvent(
            "size_table_interaction", mapOf(
                Pair("action", interaction.action),
                Pair("item_id", product.code.extractCode()),
                Pair("item_name", product.name),
                Pair("price", product.effectivePrice().roundDown()),
                Pair("currency", product.currency),
            )
        )
    )
}

fun logProductAvailabilitySubscription(product: CoreProductDetails, size: String) {
    // The requested size is sent as the variant of the standard detail item params.
    AnalyticsTracker.trackEvent(
        CoreEvent.FirebaseEvent(
            "product_availability_subscription",
            product.toItemParamsFromDetails(variant = size)
        )
    )
}

fun logItemAvailability(product: CoreProductDetails, sizeCode: Int?) {
    // The numeric sizeCode is resolved to a size name by looking it up in product.sizes, and that
    // name is then sent as the variant.
    val selectedSize = findSizeName(sizeCode, product.sizes)
    AnalyticsTracker.trackEvent(
        CoreEvent.FirebaseEvent(
            "item_availability",
            product.toItemParamsFromDetails(variant = selectedSize)
        )
    )
}
