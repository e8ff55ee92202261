/*
 * Turns products, carts, filter selections, orders and returns into string-keyed parameter maps
 * for Firebase, AppsFlyer and Facebook events, and turns such maps into Android Bundles. The item
 * builders are layered: toItemParams makes the base map, toItemParamsWithColor adds a color, and
 * the details, shop and cart helpers only choose which values go in as variant, color and brand.
 * The filter builders turn each selected filter value into its own one-entry map inside an "items"
 * array. toBundle converts nested arrays of maps into arrays of Bundles by calling itself. toJson
 * serializes an event with a Moshi adapter for its concrete type.
 */
package com.prirovan.core.analytics

import android.os.Bundle
import com.prirovan.core.data.CoreCart
import com.prirovan.core.data.CoreCartProduct
import com.prirovan.core.data.CoreCategoryProductsFilters
import com.prirovan.core.data.CoreOrderDetails
import com.prirovan.core.data.CoreOrderReturnProduct
import com.prirovan.core.data.CoreProduct
import com.prirovan.core.data.CoreProductDetails
import com.prirovan.core.data.CoreSearchProductsFiltersSortMethod
import com.prirovan.core.data.CoreShopProductsFiltersItem
import com.prirovan.core.data.OrderReturnFlow
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import app.data.CoreSearchProductsFilters
import app.tracking2.AnalyticsTracker
import app.tracking2.extractCode
import app.tracking2.roundDown
import util.pairsToMap
import util.putAllPairs

/**
 * Each branch asks Moshi for an adapter of the exact runtime subtype, so the JSON carries that
 * subtype's own properties. The when is used as an expression and must stay exhaustive, so a new
 * event subtype needs its own branch here.
 */
fun CoreEvent.toJson(moshi: Moshi): String {
    return when (this) {
        is CoreEvent.FirebaseEvent -> moshi.adapter(CoreEvent.FirebaseEvent::class.java).toJson(this)
        is CoreEvent.FacebookEvent ->
            when (this) {
                is CoreEvent.FacebookEvent.Event -> moshi.adapter(CoreEvent.FacebookEvent.Event::class.java).toJson(this)
                is CoreEvent.FacebookEvent.PurchaseEvent -> moshi.adapter(CoreEvent.FacebookEvent.PurchaseEvent::class.java).toJson(this)
                is CoreEvent.FacebookEvent.BaseFacebookEvent -> moshi.adapter(CoreEvent.FacebookEvent.BaseFacebookEvent::class.java).toJson(this)
            }
        is CoreEvent.AppsFlyerEvent -> moshi.adapter(CoreEvent.AppsFlyerEvent::class.java).toJson(this)
    }
}

/**
 * Keeps only the selected items and cuts each label at its first colon, so "M:12" gives "M" and a
 * label with no colon is kept whole.
 */
fun List<CoreShopProductsFiltersItem>.selectedFilterValues(): ArrayList<String> {
    return ArrayList(
        filter { it.isSelected }
            .map { it.label.substringBefore(":") },
    )
}

/**
 * The result depends on the sort method that findByName returns for this item's value; each of the
 * three constants maps to its own fixed name.
 */
internal fun CoreShopProductsFiltersItem.sortMethodName(): String =
    when (CoreSearchProductsFiltersSortMethod.findByName(value)) {
        CoreSearchProductsFiltersSortMethod.DEFAULT -> "default"
        CoreSearchProductsFiltersSortMethod.PRICE_ASC -> "ascending"
        CoreSearchProductsFiltersSortMethod.PRICE_DESC -> "descending"
    }

/**
 * A cart product uses unitFinalPrice when it is non-null and falls back to discount; every other
 * product uses discount.
 */
internal fun CoreProduct.effectivePrice(): Double =
    if (this is CoreCartProduct) unitFinalPrice ?: discount else discount

/**
 * The extra amount is added as it is, so its sign decides whether the result rises or falls: 200.0
 * with 20.0 gives 220.0, and 200.0 with null gives 200.0, both before roundDown.
 */
internal fun addOptionalPrice(productPrice: Double, additionalPrice: Double?): Double =
    (additionalPrice?.let { productPrice + it } ?: productPrice).roundDown()

/**
 * Builds the item param map for a [CoreProduct]; variant and brand are only added when given.
 */
internal fun CoreProduct.toItemParams(
    quantity: Int = 1,
    variant: String? = null,
    brand: String? = null,
): MutableMap<String, Any> =
    pairsToMap(
        "item_id" to code.extractCode(),
        "item_name" to name,
        "item_category" to id.toString(),
        "currency" to currency,
        "quantity" to quantity,
        "price" to effectivePrice().roundDown(),
        variant?.let { "item_variant" to it },
        brand?.let { "item_brand" to it },
    )

/**
 * The color is added to the map that toItemParams built, so every key of the base map is kept.
 */
internal fun CoreProduct.toItemParamsWithColor(
    quantity: Int = 1,
    variant: String? = null,
    color: String? = null,
    brand: String? = null,
): MutableMap<String, Any> = toItemParams(quantity, variant, brand).putAllPairs(color?.let { "color" to it })

/**
 * Item params for [CoreProductDetails]; the color falls back to the product's own color
 * and the brand is taken from the product.
 */
internal fun CoreProductDetails.toItemParamsFromDetails(
    variant: String? = null,
    color: String? = null,
): MutableMap<String, Any> =
    toItemParamsWithColor(
        variant = variant,
        color = color ?: this.color.name,
        brand = brand,
    )

/**
 * Firebase product params of the details; a size goes in as the variant.
 */
fun CoreProductDetails.toFirebaseProductParams(size: String? = null): MutableMap<String, Any> =
    toItemParamsFromDetails(variant = size)

/**
 * Firebase item params of a product: the size as the variant, the list name as the color and
 * the list id as the brand.
 */
fun CoreProduct.toFirebaseItemParams(
    size: String? = null,
    listName: String? = null,
    listId: String? = null,
): MutableMap<String, Any> = toItemParamsWithColor(variant = size, color = listName, brand = listId)

/**
 * Firebase item params of a shop product, with its brand when given.
 */
fun CoreProduct.toFirebaseShopProductParams(brand: String? = null): MutableMap<String, Any> =
    toItemParams(brand = brand)

/**
 * The quantity defaults to the cart quantity, and toReturnParams overrides it with the returned
 * amount. The size goes in as the variant and no brand is set.
 */
fun CoreCartProduct.toCartItemParams(
    quantity: Int = this.quantity,
): MutableMap<String, Any> =
    toItemParamsWithColor(
        quantity = quantity,
        variant = size,
        color = color.name,
    )

/**
 * Same as toCartItemParams but without a color; these maps fill the "items" array of the cart
 * params.
 */
fun CoreCartProduct.toCartItemParamsFromCart(): MutableMap<String, Any> =
    toItemParams(
        quantity = quantity,
        variant = size,
    )

/**
 * value is the cart's final product price plus couponDiscountPrice when one is given, passed
 * through roundDown.
 */
fun CoreCart.toCartParams(
    couponDiscountPrice: Double?,
): MutableMap<String, Any> =
    pairsToMap(
        "items" to items.toItemParamsArray(),
        "currency" to currency,
        "value" to addOptionalPrice(productsFinalPrice, couponDiscountPrice),
    )

/**
 * Returns an Array and not a List because putValue converts only Array values into Bundle arrays;
 * a List would fall into the unsupported-type branch.
 */
fun List<CoreCartProduct>.toItemParamsArray(): Array<MutableMap<String, Any>> {
    return map { cartItem -> cartItem.toCartItemParamsFromCart() }.toTypedArray()
}

/**
 * The sort method comes from the first selected entry, and each price bound is added only when it
 * is non-null, converted with toInt.
 */
fun CoreCategoryProductsFilters.toCategoryFilterParams(): MutableMap<String, Any> {
    val map: MutableMap<String, Any> = pairsToMap(
        sortMethods.firstOrNull { it.isSelected }?.let { "sort_method" to it.sortMethodName() },
        prices.changedPriceFrom?.let { "min_price" to it.toInt() },
        prices.changedPriceTo?.let { "max_price" to it.toInt() },
    )
    // Each selected value becomes its own single-key map. Sizes use item_category2, dynamic
    // feature values item_category3 and colors item_category4, in that order.
    val items = mutableListOf<Map<String, String>>()
    sizes.selectedFilterValues().forEach { items.add(mapOf("item_category2" to it)) }
    dynamicFeatures.forEach { dynamicFeature ->
        dynamicFeature.values.selectedFilterValues().forEach { items.add(mapOf("item_category3" to it)) }
    }
    colors.selectedFilterValues().forEach { items.add(mapOf("item_category4" to it)) }
    // Set after the pairs, so "items" is always present, as an empty array when nothing is
    // selected.
    map["items"] = items.toTypedArray()
    return map
}

/**
 * Same shape as the category filters, plus sex_department from the first selected category's full
 * label. There are no dynamic features here, so item_category3 never appears.
 */
fun CoreSearchProductsFilters.toSearchFilterParams(): MutableMap<String, Any> {
    val map: MutableMap<String, Any> = pairsToMap(
        categories.firstOrNull { it.isSelected }?.let { "sex_department" to it.label },
        sortMethods.firstOrNull { it.isSelected }?.let { "sort_method" to it.sortMethodName() },
        rangePrices.changedPriceFrom?.let { "min_price" to it.toInt() },
        rangePrices.changedPriceTo?.let { "max_price" to it.toInt() },
    )
    val items = mutableListOf<Map<String, String>>()
    sizes.selectedFilterValues().forEach { items.add(mapOf("item_category2" to it)) }
    colors.selectedFilterValues().forEach { items.add(mapOf("item_category4" to it)) }
    map["items"] = items.toTypedArray()
    return map
}

fun CoreOrderDetails.toPurchaseParams(
    couponCode: String?,
    paymentType: String,
    isNewCustomer: Boolean? = null,
): MutableMap<String, Any> {
    // coupon, tax and new_customer are present only when non-null; new_customer stays a Boolean,
    // which putValue stores with putBoolean.
    return pairsToMap(
        "transaction_id" to orderId,
        "value" to summaryPrice.roundDown(),
        "shipping" to shippingPrice.roundDown(),
        "currency" to currency,
        couponCode?.let { "coupon" to it },
        "discount" to discount.roundDown(),
        "payment_type" to paymentType,
        "shipping_type" to deliveryMethodApiName,
        taxAmount?.let { "tax" to it.roundDown() },
        isNewCustomer?.let { "new_customer" to it },
    )
}

/**
 * Builds the return/complaint params map.
 *
 * The reason is added whenever one is selected; the desired solution and the issue date
 * are only added for complaints.
 */
fun CoreOrderReturnProduct.toReturnParams(
    flow: OrderReturnFlow,
): MutableMap<String, Any> {
    // Starts from the cart item map with changedQuantity, so the event reports the amount being
    // returned and not the quantity that was ordered.
    return product.toCartItemParams(quantity = changedQuantity).also { params ->
        selectedReason?.label?.let { params["reason"] = it }
        if (flow == OrderReturnFlow.COMPLAINT) {
            selectedResolution?.label?.let { params["desired_solution"] = it }
            defectDate?.let { params["issue_date"] = it.value }
        }
    }
}

/**
 * The four lists run in parallel: the product at index i supplies entry i of each list, so two
 * products give four lists of two entries each.
 */
fun List<CoreCartProduct>.toAppsFlyerContentParams(): MutableMap<String, Any> {
    val prices = ArrayList<Double>(size)
    val contentIds = ArrayList<String>(size)
    val contents = ArrayList<String>(size)
    val quantities = ArrayList<Int>(size)
    for (product in this) {
        prices.add(product.effectivePrice().roundDown())
        contentIds.add(product.id.toString())
        contents.add(product.code.extractCode())
        quantities.add(product.quantity)
    }
    return pairsToMap(
        "af_price" to prices,
        "af_content_id" to contentIds,
        "af_content" to contents,
        "af_quantity" to quantities,
    )
}

/**
 * af_revenue takes summaryPrice without roundDown, and the order id fills both the order and the
 * receipt key.
 */
fun CoreOrderDetails.toAppsFlyerPurchaseParams(): MutableMap<String, Any> =
    pairsToMap(
        "af_currency" to currency,
        "af_revenue" to summaryPrice,
        "af_order_id" to orderId,
        "af_receipt_id" to orderId,
    )

/**
 * Passing null as the quantity leaves af_quantity out of the map.
 */
fun CoreProductDetails.toAppsFlyerProductParams(contentType: String?): MutableMap<String, Any> =
    toAppsFlyerItemParams(null, contentType)

fun CoreProduct.toAppsFlyerItemParams(
    quantity: Int?,
    contentType: String? = null,
): MutableMap<String, Any> =
    pairsToMap(
        "af_price" to effectivePrice().roundDown(),
        "af_content" to code.extractCode(),
        "af_content_id" to id.toString(),
        contentType?.let { "af_content_type" to it },
        "af_currency" to currency,
        quantity?.let { "af_quantity" to it },
    )

/**
 * Every entry goes through putValue; an entry whose value has an unsupported type is reported and
 * left out, and the rest of the Bundle is still built.
 */
fun Map<String, Any>.toBundle(): Bundle {
    val bundle = Bundle()
    for (entry in entries) {
        bundle.putValue(entry.key, entry.value)
    }
    return bundle
}

private fun Bundle.putValue(key: String, value: Any) {
    when (value) {
        is String -> putString(key, value)
        is Double -> putDouble(key, value)
        is Float -> putFloat(key, value)
        is Long -> putLong(key, value)
        is Int -> putInt(key, value)
        is Bundle -> putBundle(key, value)
        is Boolean -> putBoolean(key, value)
        is Array<*> ->
            try {
                // String arrays are put as they are; any other array is taken as an array of param maps.
                val strings = value as? Array<String>
                // Array casts are checked against the runtime array class, so a String[] matches
                // here and a Map[] such as the filter "items" goes to the else branch.
                if (strings != null) {
                    putStringArray(key, strings)
                } else {
                    val bundles = ArrayList<Bundle>()
                    // Any other element type makes this cast throw, which the catch below reports,
                    // and the key is then left out.
                    for (map in value as Array<Map<*, *>>) {
                        bundles.add((map as Map<String, Any>).toBundle())
                    }
                    // Each nested map has already been turned into a Bundle by toBundle.
                    putParcelableArray(key, bundles.toTypedArray())
                }
            } catch (e: Exception) {
                // Reported instead of thrown, so one bad array does not stop the rest of the event
                // from being logged.
                AnalyticsTracker.reportError(
                    CoreAnalyticsException("EventsTrackers only handles basic array param type: Array<Map<String,Any>", e),
                )
            }
        else -> AnalyticsTracker.reportError(
            CoreAnalyticsException("Unsupported type: ${value::class}. EventsTrackers only handles basic type params."),
        )
    }
}

fun List<CoreCartProduct>.toFacebookContentsJson(): String {
    // Each product gives an id string and an Int quantity, for example [{"id":"12","quantity":2}]
    // for one product with id 12 and quantity 2.
    val contents = map { product -> mutableMapOf("id" to product.id.toString(), "quantity" to product.quantity) }
    return Moshi.Builder().build()
        .adapter<List<Map<*, *>>>(Types.newParameterizedType(List::class.java, Map::class.java))
        .toJson(contents)
}

/**
 * Common base map that each Facebook builder below extends.
 */
fun facebookBaseParams(currency: String): MutableMap<String, Any> =
    mutableMapOf("fb_content_type" to "product", "fb_currency" to currency)

fun CoreOrderDetails.toFacebookPurchaseParams(): MutableMap<String, Any> {
    val map = facebookBaseParams(currency)
    // Adds up the product quantities of all order items, so quantities 2 and 3 give 5.
    var itemCount = 0
    for (item in items) {
        itemCount += item.product.quantity
    }
    map["fb_num_items"] = itemCount
    // Uses the List toString form of the quoted ids, so ids 12 and 34 give ["12", "34"].
    map["fb_content_id"] = items.map { "\"${it.product.id}\"" }.toString()
    return map
}

fun CoreProductDetails.toFacebookProductDetailsParams(): MutableMap<String, Any> {
    val map = facebookBaseParams(currency)
    map["fb_content_id"] = id.toString()
    return map
}

fun CoreProduct.toFacebookProductParams(): MutableMap<String, Any> {
    val map = facebookBaseParams(currency)
    map["fb_content_id"] = id.toString()
    return map
}
