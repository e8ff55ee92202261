package app.analytics.events

import app.analytics.events2.ProductListAnalytics
import app.analytics.events2.ProductListTracking
import app.analytics.events3.CarouselEventData
import app.scope.AppScope
import app.tracking2.TrackingUtils
import kotlinx.coroutines.Job

class CarouselEventTracker(
    private val eventTracker: AppScope
) {
    fun trackCarousel(carouselEventData: CarouselEventData): Job = eventTracker.launchTracking(carouselEventData) {
            // The count passed is shopProducts.size, so it always matches the list sent with it.
            ProductListAnalytics.trackItemListView(
                carouselEventData.productSku,
                carouselEventData.listingTypeName,
                carouselEventData.shopProducts.size,
                carouselEventData.shopProducts
            )
            // One pass splits the products into SKUs and codes for the AppsFlyer call, which gets
            // listName as partnerProductIds.
            val (skus, codes) = TrackingUtils.pairProductCodes(carouselEventData.shopProducts)
            ProductListTracking.trackProductListAppsFlyer(
                partnerProductIds = carouselEventData.listName,
                skus = skus,
                productCodes = codes
            )
        }
}
