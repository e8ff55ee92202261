package app.search2

import app.data.CoreMultiRecommendations
import app.data.CoreRecommendations
import app.promotion.PromotionService

class CampaignSearchService(private val dyCampaignDomain: PromotionService) {
    /**
     * Delegates to the promotion service and passes the query through unchanged.
     */
    // The service hands back the response's recommendation lists (see its toMultiRecommendations);
    // the campaign they were picked under is the first list's.
    @Suppress("UNCHECKED_CAST")
    suspend fun fetchCampaign(query: String) = (dyCampaignDomain.getMultiRecommendations(query) as List<CoreRecommendations>)
        .let { CoreMultiRecommendations(it, it.first().campaign) }
}
