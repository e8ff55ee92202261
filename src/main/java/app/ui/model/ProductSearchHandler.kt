package app.ui.model

import app.data.SearchProductsFilters
import core.paging.PagedResult
import core.paging.PagedSearchResult

abstract class ProductSearchHandler(
    private val searchUseCase: SearchUseCase,
) {

    suspend fun searchProducts(query: String, page: Int, filters: SearchProductsFilters?): PagedSearchResult {
        val result = searchUseCase.searchProducts(query, page, filters)
        // hasNextPage is true for every page, so only totalPages marks the last one.
        return PagedSearchResult(
            pages = result.pages,
            filters = result.filters,
            productsCount = result.productsCount,
            products = PagedResult(
                    data = result.products,
                    page = page,
                    totalPages = result.pages,
                    hasNextPage = true,
                ),
        )
    }
}
