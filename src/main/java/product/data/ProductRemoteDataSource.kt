/*
 * Passes calls straight to ProductApiService: one fetches the category tree and the other the
 * subcategories for the given id, with no mapping or caching.
 */
package product.data

import com.weltetro.product.api.response.CategoryTreeResponse
import com.weltetro.product.api.response.SubcategoryResponse
import productapi.ProductApiService

class ProductRemoteDataSource(private val productApi: ProductApiService) {
    suspend fun fetchAllProducts(): List<CategoryTreeResponse> {
        return productApi.getCategoryTree()
    }

    suspend fun fetchProductById(id: String): List<SubcategoryResponse> {
        return productApi.getSubcategories(id)
    }
}
