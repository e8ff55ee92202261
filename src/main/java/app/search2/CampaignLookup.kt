/*
 * Fetches recommendations for a query and casts them to CoreRecommendations; any other result type
 * throws.
 */
package app.search2

import app.data.CoreRecommendations
import app.promotion.PromotionService

class CampaignLookup(private val dyCampaignDomain: PromotionService) {
    suspend fun fetchDyCampaign(query: String) = dyCampaignDomain.getRecommendations(query) as CoreRecommendations
}
