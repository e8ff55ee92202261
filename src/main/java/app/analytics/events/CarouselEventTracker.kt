/*
 * Sends one carousel view to two analytics calls within a single launchTracking block: first an
 * item-list view, then an AppsFlyer product-list event.
 */
package app.analytics.events

import app.analytics.events2.trackItemListView
import app.analytics.events2.ProductListTracking
import app.analytics.events3.CarouselEventData
import app.scope.AppScope
import app.tracking2.pairProductCodes
import kotlinx.coroutines.Job

class CarouselEventTracker(
    private val eventTracker: AppScope
) {
    fun trackCarousel(carouselEventData: CarouselEventData): Job = eventTracker.launchTracking(carouselEventData) {
            // The product count passed is shopProducts.size, so an empty carousel reports zero
            // items alongside an empty list.
            trackItemListView(
                carouselEventData.productSku,
                carouselEventData.listingTypeName,
                carouselEventData.shopProducts.size,
                carouselEventData.shopProducts
            )
            // The pair is split by position: its first list goes to productIds and its second to
            // productSKUs.
            val (skus, codes) = carouselEventData.shopProducts.pairProductCodes()
            ProductListTracking.trackProductListAppsFlyer(
                listName = carouselEventData.listName,
                productIds = skus,
                productSKUs = codes
            )
        }
}
