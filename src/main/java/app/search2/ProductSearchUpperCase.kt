/*
 * Searches product availability like a product search, but uppercases the query with the
 * locale-independent uppercase() before sending it.
 */
package app.search2

import app.products.ProductApi

class ProductSearchUpperCase(private val productDomain: ProductApi) {
    suspend fun searchProductsUpperCase(
        query: String,
        includeUnavailable: Boolean = false,
        page: Int? = null
    ) = productDomain.getProductAvailability(query.uppercase(), page, includeUnavailable)
}
