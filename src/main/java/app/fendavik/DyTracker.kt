/*
 * Wraps TrackerApi so callers pass plain values or domain objects. Each method forwards to exactly
 * one TrackerApi call, and the names on the two sides often differ, so read the target call rather
 * than the method name to know what is sent.
 */
package app.fendavik

import trackingapi.TrackerApi
import com.prirovan.core.data.CoreProductColorOption

class DyTracker(private val dyTrackerDomain: TrackerApi) {

    fun trackItems(items: List<String>) {
        dyTrackerDomain.trackItems(items)
    }

    fun trackPosition(position: Int) {
        // The position goes to deleteItem with a callback that does nothing.
        dyTrackerDomain.deleteItem(position) {}
    }

    fun trackSlot(selector: String?, slotId: String, position: Long) {
        dyTrackerDomain.trackEngagementClick(selector, slotId, position)
    }

    fun trackScreenView() {
        dyTrackerDomain.refresh { }
    }

    fun trackUrl(tracking: String) {
        dyTrackerDomain.trackNotificationOpened(tracking)
    }

    fun trackImpression(tracking: String) {
        dyTrackerDomain.trackNotificationReceived(tracking)
    }

    suspend fun trackSearchPhraseSuspend(phrase: String?) {
        dyTrackerDomain.registerToken(phrase)
    }

    suspend fun trackSearchPhraseAsync(phrase: String?) {
        dyTrackerDomain.unregisterToken(phrase)
    }

    /**
     * When async is true this reaches registerToken through trackSearchPhraseSuspend; when false
     * it reaches unregisterToken through trackSearchPhraseAsync. PushTokenSender depends on this
     * mapping.
     */
    suspend fun trackSearchPhrase(phrase: String?, async: Boolean) = if (async) {
        trackSearchPhraseSuspend(phrase)
    } else {
        trackSearchPhraseAsync(phrase)
    }

    fun trackColorOption(colorOption: CoreProductColorOption) {
        // Only the option's sku and its color's name are sent, not the whole option.
        dyTrackerDomain.trackColorChange(colorOption.sku, colorOption.color.name)
    }

    fun trackSizeSelected(sku: String, sizeName: String) {
        dyTrackerDomain.trackSizeChange(sku, sizeName)
    }

    fun trackSku(sku: String) {
        dyTrackerDomain.trackSku(sku) {}
    }

    fun trackSearchTerm(phrase:String) {
        dyTrackerDomain.trackSearch(phrase)
    }
}
