/*
 * Requests product details with the final flag set to true and discards the result.
 */
package app.search2

import app.products.ProductApi

class StockUpdater(private val productDomain: ProductApi) {
    suspend fun updateStock(productId: Long, productLcwCode: String) {
        productDomain.getProductDetails(productId, productLcwCode, true)
    }
}
