/*
 * Submits a campaign request string to the promotion service and casts its result to
 * CorePdpLowStock.
 */
package campaign.dy

import app.promotion.PromotionService
import com.prirovan.core.data.CorePdpLowStock

class DyCampaignSubmitter(private val dyCampaignDomain: PromotionService) {

    suspend fun submitCampaign(campaignId: String, request: String): CorePdpLowStock {
        return dyCampaignDomain.getPdpLowStock(campaignId, request) as CorePdpLowStock
    }
}
