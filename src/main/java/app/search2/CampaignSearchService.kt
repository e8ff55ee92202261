package app.search2

import app.promotion.PromotionService

class CampaignSearchService(private val dyCampaignDomain: PromotionService) {
    /**
     * Delegates to the promotion service and passes the query through unchanged.
     */
    suspend fun fetchCampaign(query: String) = dyCampaignDomain.getMultiRecommendations(query)
}
