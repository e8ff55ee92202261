/*
 * Searches products by query; includeUnavailable defaults to false and page to null, and both are
 * forwarded with page first.
 */
package app.search2

import app.products.ProductApi

class ProductSearchService(private val productDomain: ProductApi) {
    suspend fun searchProducts(
        query: String,
        includeUnavailable: Boolean = false,
        page: Int? = null
    ) = productDomain.getProductsByCategory(query, page, includeUnavailable)
}
