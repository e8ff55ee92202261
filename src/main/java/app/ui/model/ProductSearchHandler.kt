/*
 * Adapts a SearchUseCase product search to the paging model. The products, page count and product
 * total are copied into a PagedSearchResult whose CorePagedResult keeps the requested page as the
 * current one. Pages are marked as starting from zero, which matches the page number passed
 * straight through to the search.
 */
package app.ui.model

import app.data.SearchProductsFilters
import core.paging.CorePagedResult
import core.paging.PagedSearchResult

abstract class ProductSearchHandler(
    private val searchUseCase: SearchUseCase,
) {

    suspend fun searchProducts(query: String, page: Int, filters: SearchProductsFilters?): PagedSearchResult {
        val result = searchUseCase.searchProducts(query, page, filters)
        return PagedSearchResult(
            pageCount = result.pages,
            filters = result.filters,
            totalProductCount = result.productsCount,
            pagedResult = CorePagedResult(
                    items = result.products,
                    currentPage = page,
                    pagesCount = result.pages,
                    startFromZeroPage = true,
                ),
        )
    }
}
