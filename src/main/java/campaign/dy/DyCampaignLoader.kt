package campaign.dy

import app.data.CoreCartLowStock
import app.promotion.PromotionService

class DyCampaignLoader(private val dyCampaignDomain: PromotionService) {

    /**
     * Delegates straight to the promotion service without mapping.
     */
    suspend fun loadCampaign(campaignId: String): CoreCartLowStock {
        return dyCampaignDomain.getCartLowStock(campaignId) as CoreCartLowStock
    }
}
