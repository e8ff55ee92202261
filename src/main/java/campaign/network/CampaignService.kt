package campaign.network

import com.weltetro.dy.campaign.api.response.CartLowStockResponse
import com.weltetro.dy.campaign.api.response.MultiRecommendationsResponse
import com.weltetro.dy.campaign.api.response.PdpLowStockResponse
import com.weltetro.dy.campaign.api.response.RecommendationsResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit interface for the campaign API.
 */
interface CampaignService {

    /**
     * Fetches multiple blocks of product recommendations for the given product.
     *
     * @param sku The product SKU.
     * @return [MultiRecommendationsResponse] containing the recommendation blocks.
     */
    @GET("recommendations/product/{sku}/multi")
    suspend fun fetchMultiRecommendations(
        @Path("sku") sku: String,
        @Query("dyPreviewSelector") dyPreviewSelector: String?,
        @Query("dyApiPreview") dyApiPreview: String?,
    ): MultiRecommendationsResponse

    /**
     * Fetches low stock campaigns for the items in the cart.
     *
     * @param productIds The product IDs to check for low stock.
     * @return [CartLowStockResponse] containing the low stock campaign data.
     */
    @GET("eop/campaign/lowStock/cart")
    suspend fun fetchCartLowStock(
        @Query("productIds") productIds: String,
        @Query("dyPreviewSelector") dyPreviewSelector: String?,
        @Query("dyApiPreview") dyApiPreview: String?,
    ): CartLowStockResponse

    /**
     * Fetches low stock campaigns for a specific product.
     *
     * @param sku The product SKU to check for low stock.
     * @param productIds The product IDs sent along with the request.
     * @return [PdpLowStockResponse] containing the low stock campaign data.
     */
    @GET("eop/campaign/lowStock/pdp/{sku}")
    suspend fun fetchPdpLowStock(
        @Path("sku") sku: String,
        @Query("productIds") productIds: String,
        @Query("dyPreviewSelector") dyPreviewSelector: String?,
        @Query("dyApiPreview") dyApiPreview: String?,
    ): PdpLowStockResponse

    /**
     * Fetches product recommendations for the given product.
     *
     * @param sku The product SKU.
     * @return [RecommendationsResponse] containing product recommendations.
     */
    @GET("recommendations/product/{sku}")
    suspend fun fetchRecommendations(
        @Path("sku") sku: String,
        @Query("dyPreviewSelector") dyPreviewSelector: String?,
        @Query("dyApiPreview") dyApiPreview: String?,
    ): RecommendationsResponse
}
