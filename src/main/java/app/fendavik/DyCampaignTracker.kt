/*
 * Forwards a campaign view, given by uuid and content id, to PromotionService.markAsSeen.
 */
package app.fendavik

import app.promotion.PromotionService

class DyCampaignTracker(private val dyCampaignDomain : PromotionService) {

    fun trackCampaign(uuid: String?, contentId: String?) {
        dyCampaignDomain.markAsSeen(uuid, contentId)
    }
}
