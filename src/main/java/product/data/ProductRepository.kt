/*
 * Wraps the product API for callers: availability search, product details, filtered category
 * search and coming-soon sign-ups. Detail lookups keep only mobile-size videos before returning.
 * Filtered search turns its filter map into encoded query keys before calling the API.
 */
package product.data

import com.weltetro.product.api.request.ProductAvailabilityRequest
import com.weltetro.product.api.response.CategoryProductsResponse
import com.weltetro.product.api.response.ProductAvailabilityResponse
import com.weltetro.product.api.response.ProductDetailsResponse
import com.weltetro.product.helpers.ProxyRetrofitQueryMap
import product.video.VideoSize
import productapi.ProductApiService
import java.net.URLEncoder

class ProductRepository(private val productApi: ProductApiService) {
    suspend fun searchProducts(
        query: String,
        latitude: Double?,
        longitude: Double?
    ): List<ProductAvailabilityResponse> {
        return productApi.getProductAvailability(query, latitude, longitude)
    }

    suspend fun fetchProductDetails(ean: String, size: Int?): ProductDetailsResponse {
        val productDetails = productApi.getProductDetailsByEan(ean, size)
        // Keeps only videos whose size equals VideoSize.MOBILE.value. A null video list stays null
        // because of the safe call, and copy leaves every other field as fetched.
        val videos = productDetails.video?.filter { it.size == VideoSize.MOBILE.value }
        return productDetails.copy(video = videos)
    }

    /**
     * Uses the same mobile-video filtering as fetchProductDetails, but looks the product up by id
     * rather than EAN.
     */
    suspend fun fetchMobileProductDetails(id: String, size: Int?): ProductDetailsResponse {
        val productDetails = productApi.getProductDetails(id, size)
        val videos = productDetails.video?.filter { it.size == VideoSize.MOBILE.value }
        return productDetails.copy(video = videos)
    }

    suspend fun searchProductsFiltered(
        search: String,
        lat: Double?,
        lng: Double?,
        categories: List<String>?,
        displayAttributes: List<String>?,
        filters: Map<String, List<String>>,
        page: Int?
    ): CategoryProductsResponse {

        fun buildFilterQuery(filters: Map<String, List<String>>): ProxyRetrofitQueryMap {
            // A LinkedHashMap keeps the filter keys in the order the input map gives them.
            val map = ProxyRetrofitQueryMap(LinkedHashMap())
            filters.entries.forEach { (k, v) ->
                if (v.isNotEmpty()) {
                    // The brackets are already written as %5B and %5D, so only the key and values
                    // are encoded here. For example, "color" with ["red"] becomes
                    // filters%5Bcolor%5D%5B%5D mapped to ["red"], and a filter with an empty list
                    // is left out.
                    map["filters%5B${URLEncoder.encode(k, "UTF-8")}%5D%5B%5D"] =
                        v.map { URLEncoder.encode(it, "UTF-8") }
                }
            }
            return map
        }

        return productApi.getCategoryProducts(
            search,
            lat,
            lng,
            categories,
            displayAttributes,
            buildFilterQuery(filters),
            page
        )
    }

    suspend fun updateAvailability(productId: Long, email: String, isAccepted: Boolean) {
        productApi.postComingSoon(ProductAvailabilityRequest(productId, email, isAccepted))
    }
}
