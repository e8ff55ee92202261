package product.data

import productapi.ProductApiService

/**
 * Pass-through to ProductApiService; both calls return the category lists unchanged.
 */
class ProductRemoteDataSource(private val productApi: ProductApiService) {
    suspend fun fetchAllProducts(): List<Category> {
        return productApi.getCategoryTree()
    }

    suspend fun fetchProductById(id: String): List<Category> {
        return productApi.getSubcategories(id)
    }
}
