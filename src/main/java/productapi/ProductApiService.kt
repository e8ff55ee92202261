/*
 * Declares the product backend's endpoints as a Retrofit interface whose suspend methods each make
 * one HTTP call and return the parsed response. Paths are relative to the base URL the Retrofit
 * instance is built with, and path parameters are substituted into the URL.
 */
package productapi

import com.weltetro.product.api.request.ProductAvailabilityRequest
import com.weltetro.product.api.response.CategoryProductsResponse
import com.weltetro.product.api.response.CategoryTreeResponse
import com.weltetro.product.api.response.ProductAvailabilityResponse
import com.weltetro.product.api.response.ProductDetailsResponse
import com.weltetro.product.api.response.SubcategoryResponse
import com.weltetro.product.helpers.ProxyRetrofitQueryMap
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface ProductApiService {

    @GET("categoryTree")
    suspend fun getCategoryTree(): List<CategoryTreeResponse>

    @GET("category/{categoryId}/subcategories")
    suspend fun getSubcategories(@Path("categoryId") categoryId: String): List<SubcategoryResponse>

    /**
     * A null lat or lon is left out of the query, and the lng argument is sent under the name lon.
     */
    @GET("product/availability/{productId}")
    suspend fun getProductAvailability(@Path("productId") productId: String,
                                       @Query("lat") lat: Double?,
                                       @Query("lon") lng: Double?
                                       ): List<ProductAvailabilityResponse>

    /**
     * Each list element is sent as a repeated filters[colors][] or filters[sizes][] key, and null
     * filters are dropped. The dynamicFeatures entries are appended without further URL encoding,
     * so they must arrive already encoded.
     */
    @GET("category/{categoryId}/products")
    suspend fun getCategoryProducts(
        @Path("categoryId") categoryId: String,
        @Query("filters[priceFrom]") priceFrom: Double?,
        @Query("filters[priceTo]") priceTo: Double?,
        @Query("filters[colors][]") colors: List<String> ?,
        @Query("filters[sizes][]") sizes: List<String>?,
        @QueryMap(encoded = true) dynamicFeatures: ProxyRetrofitQueryMap,
        @Query("filters[sortBy]") sortMethod: Int?,

        ): CategoryProductsResponse

    /**
     * Looks up product details by SKU, and productVersion is sent only when it is non-null.
     */
    @GET("product/{sku}")
    suspend fun getProductDetails(@Path("sku") sku: String,
                                  @Query("productVersion") version: Int?): ProductDetailsResponse

    @POST ("comingsoon")
    suspend fun postComingSoon(@Body request: ProductAvailabilityRequest)

    @GET("product/ean/{ean}")
    suspend fun getProductDetailsByEan(@Path("ean") ean: String,
                                       @Query("productVersion") version: Int?): ProductDetailsResponse
}
