package app.fendavik

import app.tracking.TrackerApi
import com.prirovan.core.data.CoreProductColorOption

/**
 * Forwards each call to TrackerApi with its arguments unchanged; no filtering or buffering happens
 * here.
 */
class DyTracker(private val dyTrackerDomain: TrackerApi) {

    fun trackItems(items: List<String>) {
        dyTrackerDomain.sendItems(items)
    }

    fun trackPosition(position: Int) {
        // The empty lambda ignores the completion callback, so callers get no result.
        dyTrackerDomain.sendPosition(position) {}
    }

    fun trackSlot(selector: String?, slotId: String, position: Long) {
        dyTrackerDomain.sendSlot(selector, slotId, position)
    }

    fun trackScreenView() {
        // Completion callback is ignored here as well.
        dyTrackerDomain.sendScreenView { }
    }

    fun trackUrl(tracking: String) {
        dyTrackerDomain.sendUrl(tracking)
    }

    fun trackImpression(tracking: String) {
        dyTrackerDomain.sendImpression(tracking)
    }

    suspend fun trackSearchPhraseSuspend(phrase: String?) {
        dyTrackerDomain.sendSearchPhraseSuspend(phrase)
    }

    suspend fun trackSearchPhraseAsync(phrase: String?) {
        dyTrackerDomain.sendSearchPhraseAsync(phrase)
    }

    suspend fun trackSearchPhrase(phrase: String?, async: Boolean) = if (async) {
        trackSearchPhraseSuspend(phrase)
    } else {
        trackSearchPhraseAsync(phrase)
    }

    fun trackColorOption(colorOption: CoreProductColorOption) {
        // Only the SKU and the color's name are sent; other option fields are dropped.
        dyTrackerDomain.sendColorSelected(colorOption.sku, colorOption.color.name)
    }

    fun trackSizeSelected(sku: String, sizeName: String) {
        dyTrackerDomain.sendSizeSelected(sku, sizeName)
    }

    fun trackSku(sku: String) {
        // Completion callback is ignored.
        dyTrackerDomain.sendSku(sku) {}
    }

    fun trackSearchTerm(phrase:String) {
        dyTrackerDomain.sendSearchTerm(phrase)
    }
}
