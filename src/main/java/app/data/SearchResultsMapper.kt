/*
 * Turns an Algolia search response into the app's core search results. Each hit's raw JSON becomes
 * a CoreShopProduct through parseProduct and its sticker and price helpers. When the caller passes
 * no filters, buildFilters builds them from the same response's facets and facet stats. Required
 * product fields are read with !!, so a hit that lacks one throws instead of being skipped.
 * extractQueries separately collects the "query" string of each hit.
 */
package app.data

import com.algolia.search.model.Attribute
import com.algolia.search.model.response.ResponseSearch
import com.algolia.search.model.search.Facet
import com.algolia.search.model.search.FacetStats
import com.prirovan.core.data.CoreAlternativePrices
import com.prirovan.core.data.CoreDiscountSticker
import com.prirovan.core.data.CoreProductHistoricPrices
import com.prirovan.core.data.CoreProductSticker
import com.prirovan.core.data.CoreSearchProductsFiltersSortMethod
import com.prirovan.core.data.CoreShopProduct
import com.prirovan.core.data.CoreShopProductsFiltersItem
import com.prirovan.core.data.CoreShopProductsFiltersRangePrices
import app.core.ceilOrNull
import app.core.floorOrNull
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.double
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long

/**
 * Accepts a decimal comma, so "12,50" becomes 12.5; a non-numeric string throws
 * NumberFormatException, which is why callers reject blank values first.
 */
private fun String.parsePrice(): Double = replace(',', '.').toDouble()

private fun JsonObject.parseDiscountSticker(stickersType: String): CoreDiscountSticker? {
    // Typed stickers are only read when "stickers" is an object
    if (this["stickers"] is JsonArray) return null
    // A missing key or an empty array gives null; otherwise only the first sticker of that type is
    // used.
    val stickers = this["stickers"]?.jsonObject?.get(stickersType)?.jsonArray
    if (stickers == null || stickers.isEmpty()) return null
    val sticker = stickers[0].jsonObject
    // If label, color or backgroundColor is missing, the return inside the elvis makes the whole
    // result null, so a partial sticker is never built.
    return CoreDiscountSticker(
        text = sticker["label"]?.jsonPrimitive?.content ?: return null,
        color = sticker["color"]?.jsonPrimitive?.content ?: return null,
        backgroundColor = sticker["backgroundColor"]?.jsonPrimitive?.content ?: return null,
    )
}

/**
 * Unlike parseDiscountSticker, a primary sticker without label or color throws through !! rather
 * than returning null, and stickerId is always 0.
 */
private fun JsonObject.parseProductSticker(): CoreProductSticker? {
    if (this["stickers"] is JsonArray) return null
    val stickers = this["stickers"]?.jsonObject?.get("primary")?.jsonArray
    if (stickers == null || stickers.isEmpty()) return null
    val sticker = stickers[0].jsonObject
    return CoreProductSticker(
        stickerId = 0,
        htmlText = sticker["label"]!!.jsonPrimitive.content,
        color = sticker["color"]!!.jsonPrimitive.content,
    )
}

/**
 * Missing stats give a default range; otherwise min goes through floorOrNull and max through
 * ceilOrNull.
 */
private fun FacetStats?.parsePriceRange(): CoreShopProductsFiltersRangePrices {
    return if (this == null) {
        CoreShopProductsFiltersRangePrices()
    } else {
        CoreShopProductsFiltersRangePrices(floorOrNull(min), ceilOrNull(max))
    }
}

private fun JsonObject.parseProduct(): CoreShopProduct {
    // When mobile_final_price exists it wins over final_price; if neither key exists, !! throws.
    val finalPrice = (this["mobile_final_price"] ?: this["final_price"])!!.jsonPrimitive.double
    val regularPrice = this["regular_price"]!!.jsonPrimitive.double

    return CoreShopProduct(
        productId = this["id"]!!.jsonPrimitive.long,
        name = this["name"]!!.jsonPrimitive.content,
        photos = this["photos"]!!.jsonObject.let {
            // Photos always hold exactly two entries, categoryPhoto then categoryPhotoBack.
            listOf(
                it["categoryPhoto"]!!.jsonPrimitive.content,
                it["categoryPhotoBack"]!!.jsonPrimitive.content
            )
        },
        firstPhoto = null,
        currency = this["currency"]!!.jsonPrimitive.content,
        regularPrice = regularPrice,
        finalPrice = finalPrice,
        sku = this["sku"]!!.jsonPrimitive.content,
        sticker = parseProductSticker(),
        colorOptions = emptyList(),
        minQty = this["min_qty"]?.jsonPrimitive?.intOrNull ?: 1,
        alternativePrices = if (containsKey("alternative_currency_final_price") &&
            containsKey("alternative_currency_regular_price") &&
            containsKey("alternative_currency")
        ) {
            // The keys exist, but their values may still be JSON null or blank, so each is checked
            // again before parsePrice runs; any blank value drops alternative prices entirely.
            val alternativeFinalPrice = this["alternative_currency_final_price"]?.jsonPrimitive?.content
            val alternativeRegularPrice = this["alternative_currency_regular_price"]?.jsonPrimitive?.content
            val alternativeCurrency = this["alternative_currency"]?.jsonPrimitive?.content
            if (alternativeFinalPrice != null && alternativeRegularPrice != null && alternativeCurrency != null &&
                !alternativeFinalPrice.isBlank() && !alternativeRegularPrice.isBlank() &&
                !alternativeCurrency.isBlank()
            ) {
                CoreAlternativePrices(
                    alternativeCurrency,
                    alternativeFinalPrice.parsePrice(),
                    regularPrice = alternativeRegularPrice.parsePrice()
                )
            } else {
                null
            }
        } else {
            null
        },
        historicPrices = if (containsKey("history_price")) {
            // A missing, non-numeric or zero history price falls back to the regular price; for
            // example, history_price 0 with regular 100 gives historicPrice 100.
            var historicPrice = this["history_price"]?.jsonPrimitive?.doubleOrNull ?: regularPrice
            if (historicPrice == 0.0) {
                historicPrice = regularPrice
            }
            // The sticker type depends on the price comparison: regular 120 above historic 100
            // picks "octonary", while regular equal to historic picks "quaternary".
            CoreProductHistoricPrices(
                finalPrice = finalPrice,
                regularPrice = regularPrice,
                historicPrice = historicPrice,
                discountPercentage = null,
                historicDiscountPercentage = null,
                discountSticker = parseDiscountSticker(
                    stickersType = when {
                        (regularPrice > historicPrice) -> "octonary"
                        else -> "quaternary"
                    }
                )
            )
        } else {
            null
        },
        version = null
    )
}

/**
 * Each facet value serves as both value and label, and none is selected; a null facet list gives
 * an empty list.
 */
private fun List<Facet>?.toFilterItems(): List<CoreShopProductsFiltersItem> {
    if (this == null) return emptyList()

    val items = mutableListOf<CoreShopProductsFiltersItem>()
    for (facet in this) {
        items.add(CoreShopProductsFiltersItem(facet.value, facet.value, false))
    }
    return items
}

/**
 * Lists every sort method and marks only DEFAULT as selected. Labels come from the caller's mapping,
 * and values and ids are enum names (what the search reads back).
 */
private fun Array<CoreSearchProductsFiltersSortMethod>.items(
    methodToName: (CoreSearchProductsFiltersSortMethod) -> String
): List<CoreShopProductsFiltersItem> {
    val items = mutableListOf<CoreShopProductsFiltersItem>()
    for (method in this) {
        items.add(
            CoreShopProductsFiltersItem(
                value = method.name,
                label = methodToName(method),
                isSelected = method == CoreSearchProductsFiltersSortMethod.DEFAULT,
                id = method.name,
            )
        )
    }
    return items
}

private fun buildFilters(
    facets: Map<Attribute, List<Facet>>?,
    stats: Map<Attribute, FacetStats>?,
    methodToName: (CoreSearchProductsFiltersSortMethod) -> String,
    indexName: String?,
): SearchProductsFilters {
    // Presets come from the "sex" facet values.
    val preSeasons = facets?.get(Attribute("sex"))
    val filterPresets = preSeasons.toFilterItems().toMutableList()
    val defaultIndex = indexName
    // A non-null indexName is inserted at position 0 as the selected preset, ahead of the facet
    // presets.
    if (defaultIndex != null) {
        filterPresets.add(
            0,
            CoreShopProductsFiltersItem(
                value = defaultIndex,
                label = defaultIndex,
                isSelected = true
            )
        )
    }

    // Arguments are positional, so their order must match the SearchProductsFilters constructor:
    // presets, price range points, range from final_price stats, colors, sizes, the false flag,
    // then sort methods.
    return SearchProductsFilters(
        filterPresets,
        facets?.get(Attribute("price_range_point")).toFilterItems(),
        stats?.get(Attribute("final_price")).parsePriceRange(),
        facets?.get(Attribute("color")).toFilterItems(),
        facets?.get(Attribute("sizes")).toFilterItems(),
        false,
        CoreSearchProductsFiltersSortMethod.values().items(methodToName)
    )
}

/**
 * Caller-supplied filters are returned unchanged, and buildFilters runs only when they are null.
 */
fun ResponseSearch.toSearchResults(
    filters: SearchProductsFilters?,
    sortMethodLabel: (CoreSearchProductsFiltersSortMethod) -> String,
    indexName: String?,
): CoreShopSearchResults {
    val products = mutableListOf<CoreShopProduct>()
    // A null hit list gives an empty product list; one malformed hit throws and aborts the whole
    // mapping.
    for (hit in hitsOrNull.orEmpty()) {
        val product = hit.json.parseProduct()
        products.add(product)
    }

    return CoreShopSearchResults(
        products = products,
        productsCount = nbHits,
        currentPage = page,
        pages = nbPages,
        filters = filters ?: buildFilters(facetsOrNull, facetStatsOrNull, sortMethodLabel, indexName)
    )
}

/**
 * A null list gives an empty result, and a hit without "query" throws through !!.
 */
fun List<ResponseSearch.Hit>?.extractQueries(): List<String> {
    val queries = mutableListOf<String>()
    if (this != null) {
        for (hit in this) {
            queries.add(hit.json["query"]!!.jsonPrimitive.content)
        }
    }
    return queries
}
