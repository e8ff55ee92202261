/*
 * Reports product search to three backends. A completed search fans out into a Firebase search
 * event with the total count, a Facebook search event, and an AppsFlyer search event listing
 * product ids and codes from the result items. Taps on results go through logSelectItem with the
 * SEARCH location, and UI interactions go to Firebase.
 */
package app.analytics.events2

import app.tracking2.AnalyticsTracker
import app.tracking2.pairProductCodes
import com.prirovan.core.analytics.CoreEvent
import com.prirovan.core.analytics.ViewItemListLocation
import com.prirovan.core.analytics.tracking.SearchInteraction
import com.prirovan.core.data.CoreShopProduct
import core.paging.PagedSearchResult

object SearchTracking {

    fun trackSearchResult(phrase: String, result: PagedSearchResult) {
        AnalyticsTracker.trackEvent(
            CoreEvent.FirebaseEvent(
                "search",
                mapOf(
                    "search_term" to phrase,
                    "search_count" to result.totalProductCount
                )
            ),
        )
        // For Facebook, success means totalProductCount is above zero, sent as 1 or 0.
        trackFacebookSearch(phrase, success = result.totalProductCount > 0)
        // Only items that are CoreShopProduct feed the AppsFlyer ids and codes. pairProductCodes
        // returns them as a pair, destructured here into the two lists.
        result.pagedResult.items.filterIsInstance<CoreShopProduct>().pairProductCodes().let { (ids, codes) ->
            trackSearchAppsFlyer(phrase, ids, codes)
        }
    }

    fun trackFacebookSearch(phrase: String, success: Boolean) {
        AnalyticsTracker.trackEvent(
            CoreEvent.FacebookEvent.BaseFacebookEvent(
                name = "fb_mobile_search",
                params = mutableMapOf(
                    "fb_content_type" to "product",
                    "fb_search_string" to phrase,
                    "fb_success" to if(success) 1 else 0
                )
            )
        )
    }

    fun trackSearchAppsFlyer(phrase: String, productIds: List<String>, productSKUs: List<String>) {
        AnalyticsTracker.trackEvent(
            CoreEvent.AppsFlyerEvent(
                "af_search",
                mapOf(
                    "af_search_string" to phrase,
                    "af_content_list" to productIds,
                    "af_content" to productSKUs
                )
            )
        )
    }

    fun trackSearchProductClick(product: CoreShopProduct, index: Int, searchPhrase: String) {
        // The search phrase serves as both the list name and the search term, while the list id is
        // the fixed string search.
        logSelectItem(
            product = product,
            index = index,
            itemListName = searchPhrase,
            location = ViewItemListLocation.SEARCH,
            itemListId = "search",
            searchTerm = searchPhrase
        )
    }
    fun trackSearchInteraction(action: SearchInteraction) {
        AnalyticsTracker.trackEvent(CoreEvent.FirebaseEvent("search_interaction", mapOf("action" to action.action)))
    }
}
