package app.promotion

import campaign.CampaignRepositoryImpl
import campaign.DyCampaignDataSource
import campaign.network.CampaignService
import retrofit2.Retrofit

/**
 * service facade interface
 */
interface PromotionService {
    /**
     * Results are typed Any, so callers must cast to whatever the matching transformer returns.
     */
    suspend fun getRecommendations(dimension1: String): Any

    suspend fun getMultiRecommendations(dimension1: String): Any

    suspend fun getCartLowStock(storeId: String): Any

    suspend fun getPdpLowStock(dimension1: String, dimension2: String): Any

    /**
     * Not suspending, unlike the other members, so it can be called outside a coroutine.
     */
    fun markAsSeen(dimension1: String, placementName: String)

    /**
     * Creates the service implementation.
     */
    companion object Factory {
        /**
         * Builds the service on top of the given [Retrofit] instance, applying the given transformers.
         *
         * @return PromotionService
         */
        fun createService(
            retrofit: Retrofit,
            recommendationsTransformer: (recommendations: Any) -> Any,
            multiRecommendationsTransformer: (recommendations: Any) -> Any,
            cartLowStockTransformer: (promotionData: Any) -> Any,
            pdpLowStockTransformer: (promotionData: Any) -> Any,
            rushTimerTransformer: (rushTimerConfig: Any) -> Any,
            scratchCardTransformer: (scratchCardConfig: Any) -> Any,
            cartReminderTransformer: (cartReminderConfig: Any) -> Any,
            pdpFastSellingTransformer: (fastSellingConfig: Any) -> Any,
            campaignsTransformer: (campaigns: Any) -> Any
        ): PromotionService {
            // Transformers are passed by position and all share the type (Any) -> Any, so swapping
            // two compiles silently. Keep this order in step with the parameter list. A new
            // CampaignService is built from the given Retrofit on every call.
            return CampaignRepositoryImpl(
                DyCampaignDataSource(retrofit.create(CampaignService::class.java)),
                recommendationsTransformer,
                multiRecommendationsTransformer,
                cartLowStockTransformer,
                pdpLowStockTransformer,
                rushTimerTransformer,
                scratchCardTransformer,
                cartReminderTransformer,
                pdpFastSellingTransformer,
                campaignsTransformer
            )
        }
    }
}
