/*
 * Sends view_item_list events for generic listings, category pages and search results. Each public
 * function builds a header map describing the list, and the category and search functions also
 * build an extra map with grid position, load source, filter params and currency.
 * sendItemListEvent merges these and attaches an items array from buildItemMaps, where every item
 * map repeats the list header.
 */
package app.analytics.events2

import app.core.putAllPairs
import util.pairsToMap
import app.data.SearchProductsFilters
import app.tracking2.AnalyticsTracker
import app.tracking2.extractCode
import app.tracking2.roundDown
import com.prirovan.core.analytics.CoreEvent
import com.prirovan.core.analytics.ViewItemListLocation
import com.prirovan.core.analytics.toCategoryFilterParams
import com.prirovan.core.analytics.toSearchFilterParams
import com.prirovan.core.data.CoreCategoryProductsFilters
import com.prirovan.core.data.CoreShopProduct

fun trackItemListView(
    itemListId: String,
    listingTypeName: String,
    quantity: Int,
    items: List<CoreShopProduct>
) {
    // Here the header map is the only map passed on; currency is taken from the first item only,
    // and the pair is null when the list is empty or that item has no currency.
    val bundleParams = mutableMapOf(
        "item_list_id" to itemListId.extractCode(),
        "item_list_name" to listingTypeName,
        "location_id" to listingTypeName,
        "item_list_quantity" to quantity
    ).putAllPairs(items.firstOrNull()?.currency?.let { "currency" to it })

    sendItemListEvent(items, bundleParams, null)
}

fun trackCategoryListView(
    categoryId: String,
    categoryName: String,
    quantity: Int,
    row: Int,
    items: List<CoreShopProduct>,
    filters: CoreCategoryProductsFilters
) {
    val itemListView = mapOf(
        "item_list_id" to categoryId,
        "item_list_name" to categoryName,
        "location_id" to ViewItemListLocation.CATEGORY.id,
        "item_list_quantity" to quantity
    )

    val bundleParams = mutableMapOf<String, Any>(
        "grid" to "2",
        "row_number" to "$row/$quantity",
        "item_list_source" to if (filters.hasSelectedItems()) "filtersChanged" else "initialLoad"
    ).putAllPairs(items.firstOrNull()?.currency?.let { "currency" to it })

    // Filter params are added after the base keys, so a filter key with the same name would
    // replace them.
    bundleParams.putAll(filters.toCategoryFilterParams())

    sendItemListEvent(items, itemListView, bundleParams)
}

fun trackSearchResultsView(
    phrase: String,
    quantity: Int,
    items: List<CoreShopProduct>,
    row: Int,
    filters: SearchProductsFilters
) {
    val itemListView = mapOf(
        "item_list_id" to phrase,
        "item_list_name" to ViewItemListLocation.SEARCH.id,
        "location_id" to ViewItemListLocation.SEARCH.id,
        "item_list_quantity" to quantity
    )

    val bundleParams = mutableMapOf<String, Any>(
        "grid" to "2",
        "row_number" to "$row/$quantity",
        "item_list_source" to if (filters.hasActiveFilters(true)) "filtersChanged" else "initialLoad"
    ).putAllPairs(items.firstOrNull()?.currency?.let { "currency" to it })

    bundleParams.putAll(filters.toSearchFilterParams())

    sendItemListEvent(items, itemListView, bundleParams)
}

private fun sendItemListEvent(
    items: List<CoreShopProduct>,
    itemListView: Map<String, Any>,
    bundleParams: Map<String, Any>?
) {
    // Merge order matters: header first, then extras, then items, so a later map overwrites
    // earlier keys of the same name.
    val bundle = pairsToMap<String, Any>().apply {
        putAll(itemListView)
        bundleParams?.let { putAll(it) }
        put("items", buildItemMaps(items, itemListView))
    }
    AnalyticsTracker.trackEvent(
        CoreEvent.FirebaseEvent(
            name = "view_item_list",
            params = bundle
        )
    )
}

private fun buildItemMaps(
    items: List<CoreShopProduct>,
    itemListView: Map<String, Any>
): Array<Map<String, Any>> {
    // index is 1-based, so the first product gets 1; price comes from the item's discount field
    // through roundDown, and item_brand is set only when a brand exists.
    return items.mapIndexed { index, item ->
        pairsToMap<String, Any>(
            "item_id" to item.code.extractCode(),
            "index" to index + 1,
            "item_name" to item.name,
            "item_category" to item.id.toString(),
        ).apply {
            put("price", item.discount.roundDown())
            item.brand?.let { put("item_brand", it) }
            // The header is copied last, so its keys win over item keys of the same name.
            putAll(itemListView)
        }
    }.toTypedArray()
}
