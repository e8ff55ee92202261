/*
 * Bundles one page of search results with the filters and total product count for that search.
 */
package core.paging

import app.data.SearchProductsFilters

data class CorePagedSearchResult(
    private val pageCount: Int,
    val filters: SearchProductsFilters,
    val totalProductCount: Int,
    val pagedResult: CorePagedResult
)

typealias PagedSearchResult = CorePagedSearchResult
