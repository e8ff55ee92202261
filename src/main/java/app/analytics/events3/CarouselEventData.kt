/*
 * Carries a product SKU, listing type name, list name and its shop products as one
 * AnalyticsEvent2.
 */
package app.analytics.events3

import com.prirovan.core.data.CoreShopProduct as ShopProduct

data class CarouselEventData(
    val productSku: String,
    val listingTypeName: String,
    val listName: String,
    val shopProducts: List<ShopProduct>
) : AnalyticsEvent2
