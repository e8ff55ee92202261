package campaign.dy

import app.promotion.PromotionService

class DyCampaignLoader(private val dyCampaignDomain: PromotionService) {

    /**
     * Callable as loader(campaignId); it delegates straight to the promotion service without
     * mapping.
     */
    suspend operator fun invoke(campaignId: String): DyCampaignResultDto {
        return dyCampaignDomain.loadCampaign(campaignId)
    }
}
