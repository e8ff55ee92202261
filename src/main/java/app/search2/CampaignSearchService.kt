package app.search2

import app.data.CoreMultiRecommendations
import app.promotion.PromotionService

class CampaignSearchService(private val dyCampaignDomain: PromotionService) {
    /**
     * Delegates to the promotion service and passes the query through unchanged.
     */
    // The service maps the response with AppModule's toMultiRecommendations.
    suspend fun fetchCampaign(query: String) = dyCampaignDomain.getMultiRecommendations(query) as CoreMultiRecommendations
}
