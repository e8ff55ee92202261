package campaign.dy

import app.promotion.PromotionService

class DyCampaignLoader(private val dyCampaignDomain: PromotionService) {

    /**
     * Delegates straight to the promotion service without mapping.
     */
    suspend fun loadCampaign(campaignId: String): Any? {
        return dyCampaignDomain.getCartLowStock(campaignId)
    }
}
