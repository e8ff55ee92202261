package trackingapi

/**
 * Personalisation (DY) tracking calls; tracking.DyTracker sends them to the back end. Event calls
 * return at once, token calls suspend.
 */
interface TrackerApi {
    fun trackNotificationReceived(tracking: String)

    fun deleteItem(id: Int, onSuccess: () -> Unit)

    fun trackEngagementClick(decisionId: String?, slotId: String, variationId: Long)

    fun refresh(onSuccess: () -> Unit)

    fun trackSku(sku: String, onSuccess: () -> Unit)

    suspend fun registerToken(token: String?)

    fun trackSearch(phrase: String)

    fun trackItems(items: List<Any>)

    fun trackColorChange(sku: String, colorName: String)

    fun trackSizeChange(sku: String, sizeName: String)

    fun trackNotificationOpened(tracking: String)

    suspend fun unregisterToken(token: String?)
}
