/*
 * Sends product-list analytics events through AnalyticsTracker: category clicks go through
 * logSelectItem, list views go out as an AppsFlyer event, and code scans go out as a Firebase
 * event built from product details. No state is kept, so calls may come in any order.
 */
package app.analytics.events2

import app.tracking2.AnalyticsTracker
import com.prirovan.core.analytics.CoreEvent
import com.prirovan.core.analytics.ViewItemListLocation
import com.prirovan.core.analytics.toItemParamsFromDetails
import com.prirovan.core.data.CoreProductDetails
import com.prirovan.core.data.CoreShopProduct

object ProductListTracking {

    /**
     * The category name serves as the list name and the category ID as the list ID, with the
     * location fixed to CATEGORY.
     */
    fun trackProductListClick(product: CoreShopProduct, index: Int, categoryId: String, categoryName: String) {
        logSelectItem(
            product = product,
            index = index,
            itemListName = categoryName,
            location = ViewItemListLocation.CATEGORY,
            itemListId = categoryId
        )
    }

    /**
     * The ID and SKU lists are passed as given.
     */
    fun trackProductListAppsFlyer(listName: String, productIds: List<String>, productSKUs: List<String>) {
        AnalyticsTracker.trackEvent(
            CoreEvent.AppsFlyerEvent(
                "af_list_view",
                mapOf(
                    "af_content_type" to listName,
                    "af_content_list" to productIds,
                    "af_content" to productSKUs
                )
            )
        )
    }

    fun trackProductScan(product: CoreProductDetails) {
        AnalyticsTracker.trackEvent(CoreEvent.FirebaseEvent("product_scan_by_code", product.toItemParamsFromDetails()))
    }
}
