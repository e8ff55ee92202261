package app.analytics.events

import app.analytics.events2.RecommendationEvents
import app.analytics.events3.OnSwipedCarouselEventData
import app.scope.AppScope

class CarouselSwipeTracker(private val eventTracker: AppScope) {

    /**
     * Nothing is returned, so callers cannot await or cancel the launched tracking.
     */
    fun trackSwipe(onSwipedCarouselEventData: OnSwipedCarouselEventData) {
        // Report only every fourth swiped item.
        if ((onSwipedCarouselEventData.itemIndex + 1) % 4 == 0) {
            eventTracker.launchTracking(onSwipedCarouselEventData) {
                RecommendationEvents.logHorizontalScroll(
                    campaignTitle = onSwipedCarouselEventData.campaignTitle,
                    strategies = onSwipedCarouselEventData.campaignName,
                    basketSkus = onSwipedCarouselEventData.itemSku,
                    slot = onSwipedCarouselEventData.itemIndex,
                    recs = onSwipedCarouselEventData.recommendations
                )
            }
        }
    }
}
