/*
 * Sends DMA show and close events and banner validation failures to New Relic as CustomMobile
 * custom events. Each method builds its own attribute map and records it at once, with no state
 * kept between calls.
 */
package app.analytics

import com.newrelic.agent.android.NewRelic
import java.util.HashMap

class DmaAnalytics {

    fun trackShowDma() {
        val eventName = "show_dma"
        val eventAttributes: Map<String, Any> = HashMap()
        NewRelic.recordCustomEvent("CustomMobile", eventName, eventAttributes)
    }

    fun trackCloseDma() {
        val eventName = "close_dma"
        val eventAttributes: Map<String, Any> = HashMap()
        NewRelic.recordCustomEvent("CustomMobile", eventName, eventAttributes)
    }

    fun trackBannerValidationError(storeId: Int, bannerId: Long?, field: String) {
        val eventName = "BannerDataValidationException"
        val eventAttributes = HashMap<String, Any>().apply {
            this["storeId"] = storeId
            // A null bannerId leaves the key out rather than storing null, so those events carry
            // only storeId and field.
            bannerId?.let {
                this["bannerId"] = it
            }
            this["field"] = field
        }
        NewRelic.recordCustomEvent("CustomMobile", eventName, eventAttributes)
    }
}
