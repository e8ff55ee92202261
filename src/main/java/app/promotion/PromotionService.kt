package app.promotion

import campaign.CampaignRepositoryImpl
import campaign.DyCampaignDataSource
import campaign.network.CampaignService
import com.weltetro.dy.campaign.api.response.CartLowStockResponse
import com.weltetro.dy.campaign.api.response.MultiRecommendationsResponse
import com.weltetro.dy.campaign.api.response.PdpLowStockResponse
import com.weltetro.dy.campaign.api.response.RecommendationsResponse
import retrofit2.Retrofit

/**
 * service facade interface
 */
interface PromotionService {
    /**
     * Results are typed Any, so callers must cast to whatever the matching transformer returns.
     */
    suspend fun getRecommendations(dimension1: String): Any?

    suspend fun getMultiRecommendations(dimension1: String): Any?

    suspend fun getCartLowStock(storeId: String): Any?

    suspend fun getPdpLowStock(dimension1: String, dimension2: String): Any?

    /**
     * Not suspending, unlike the other members, so it can be called outside a coroutine.
     */
    fun markAsSeen(dimension1: String?, placementName: String?)

    /**
     * Creates the service implementation.
     */
    companion object Factory {
        /**
         * Builds the service on top of the given [Retrofit] instance, applying the given transformers.
         *
         * @return PromotionService
         */
        fun create(
            retrofit: Retrofit,
            toRecommendations: (recommendations: RecommendationsResponse) -> Any?,
            toMultiRecommendations: (recommendations: MultiRecommendationsResponse) -> Any?,
            toCartLowStock: (promotionData: CartLowStockResponse) -> Any?,
            toProductLowStock: (promotionData: PdpLowStockResponse) -> Any?,
            toCampaignTimer: (rushTimerConfig: Any) -> Any,
            toCampaignScratch: (scratchCardConfig: Any) -> Any,
            toCampaignCartReminder: (cartReminderConfig: Any) -> Any,
            toPdpFastSelling: (fastSellingConfig: Any) -> Any,
            toCampaignBanners: (campaigns: Any) -> Any
        ): PromotionService {
            // Transformers are passed by position; the last five share the type (Any) -> Any, so
            // swapping two compiles silently. Keep this order in step with the parameter list. A new
            // CampaignService is built from the given Retrofit on every call.
            return CampaignRepositoryImpl(
                DyCampaignDataSource(retrofit.create(CampaignService::class.java)),
                toRecommendations,
                toMultiRecommendations,
                toCartLowStock,
                toProductLowStock,
                toCampaignTimer,
                toCampaignScratch,
                toCampaignCartReminder,
                toPdpFastSelling,
                toCampaignBanners
            )
        }
    }
}
