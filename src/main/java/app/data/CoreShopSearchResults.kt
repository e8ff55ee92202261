/*
 * Holds one page of shop search products, with the total hit count, the current page, the page
 * count and the filters for that search.
 */
package app.data

import com.prirovan.core.data.CoreShopProduct

data class CoreShopSearchResults(
    val products: List<CoreShopProduct>,
    val productsCount: Int,
    val currentPage: Int,
    val pages: Int,
    val filters: SearchProductsFilters,
)
