package campaign.dy

import app.promotion.PromotionService

class DyCampaignSubmitter(private val dyCampaignDomain: PromotionService) {

    /**
     * Passes the request string through unchanged; service errors propagate to the caller.
     */
    suspend operator fun invoke(campaignId: String, request: String): DyCampaignDto {
        return dyCampaignDomain.submitCampaign(campaignId, request)
    }
}
