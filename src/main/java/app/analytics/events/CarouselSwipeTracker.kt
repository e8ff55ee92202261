/*
 * Logs horizontal scrolls of a carousel, but only for a sampled subset of the swiped items.
 */
package app.analytics.events

import app.analytics.events2.logHorizontalScroll
import app.analytics.events3.OnSwipedCarouselEventData
import app.scope.AppScope

class CarouselSwipeTracker(private val eventTracker: AppScope) {

    /**
     * This returns Unit rather than a Job like the other trackers, and swipes that are skipped
     * launch nothing. For example, itemIndex 3 gives 4 % 4 == 0 and is logged, while indices 0 to
     * 2 are dropped.
     */
    fun trackSwipe(onSwipedCarouselEventData: OnSwipedCarouselEventData) {
        // Report only every fourth swiped item.
        if ((onSwipedCarouselEventData.itemIndex + 1) % 4 == 0) {
            eventTracker.launchTracking(onSwipedCarouselEventData) {
                logHorizontalScroll(
                    campaignTitle = onSwipedCarouselEventData.campaignTitle,
                    campaignName = onSwipedCarouselEventData.campaignName,
                    itemSku = onSwipedCarouselEventData.itemSku,
                    index = onSwipedCarouselEventData.itemIndex,
                    recommendations = onSwipedCarouselEventData.recommendations
                )
            }
        }
    }
}
