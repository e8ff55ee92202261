/*
 * Handles a click on a recommendation carousel item. It first reports the slot to DyTracker, then
 * logs the click to analytics, both inside one launchTracking call whose Job is returned.
 */
package app.analytics.events

import app.analytics.events2.logRecommendationClick
import app.analytics.events3.OnItemCarouselEventData
import app.fendavik.DyTracker
import app.scope.AppScope
import kotlinx.coroutines.Job

class DyClickEventTracker(private val dyEventTracker: DyTracker,
                          private val eventTracker: AppScope) {

    fun trackClick(clickEvent: OnItemCarouselEventData): Job = eventTracker.launchTracking(clickEvent) {
        // Slot reporting runs before the analytics log in the same block, so an exception thrown
        // here stops logRecommendationClick from running.
        dyEventTracker.trackSlot(clickEvent.decisionId, clickEvent.slotId, clickEvent.variationId)
        logRecommendationClick(
            campaignName = clickEvent.campaignName,
            itemSku = clickEvent.itemSku,
            position = clickEvent.itemIndex,
            targetItemId = clickEvent.itemSkuTarget,
            recommendations = clickEvent.recommendations,
            context = clickEvent.context,
            experience = clickEvent.experience,
            variantName = clickEvent.variantName,
            campaignTitle = clickEvent.campaignTitle
        )
    }
}
