package tracking

import com.weltetro.dy.tracker.api.request.EngagementClickRequest
import dyapi.DyApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import trackingapi.TrackerApi

/**
 * Implementation of [TrackerApi] that uses [DyApi] for its calls.
 *
 * Event calls are launched in [coroutineScope] and return at once; token calls
 * are suspend functions that call [dyApi] directly.
 *
 * Failures of launched calls are passed to [logOnFailure] instead of being thrown.
 *
 * @property dyApi Underlying API client used to send tracking events.
 * @property coroutineScope Scope used to launch tracking calls.
 * @property logOnFailure Callback invoked when a launched tracking call fails.
 */
class DyTracker(
    private val dyApi: DyApi,
    private val coroutineScope: CoroutineScope,
    private val logOnFailure: (Throwable) -> Unit
) : TrackerApi {

    private fun mapOfToken(token: String?): Map<String, @JvmSuppressWildcards Any?> =
        mapOf("token" to token)

    /**
     * Runs a tracking call safely inside a coroutine.
     *
     * Any thrown exception is routed to [logOnFailure],
     * ensuring failures are observable without crashing the caller.
     *
     * Optionally triggers a completion callback after success.
     */
    private fun runCall(
        block: suspend () -> Unit,
        onSuccess: () -> Unit = {}
    ) {
        coroutineScope.launch {
            // runCatching catches every Throwable, so cancellation of coroutineScope is also
            // passed to logOnFailure rather than rethrown. onSuccess runs inside the launched
            // coroutine, on the scope's dispatcher rather than the caller's thread.
            runCatching { block() }
                .onSuccess { onSuccess() }
                .onFailure { throwable ->
                    logOnFailure(throwable)
                }
        }
    }

    private fun sendEvent(eventName: String, payload: Map<String, @JvmSuppressWildcards Any>) {
        runCall({
            dyApi.sendEvent(eventName, payload)
        })
    }

    override fun trackNotificationReceived(tracking: String) {
        sendEvent("notificationreceived", mapOf("tracking" to tracking))
    }

    /**
     * onSuccess is called only if deleteItem returns without throwing. It is never called on
     * failure.
     */
    override fun deleteItem(id: Int, onSuccess: () -> Unit) {
        runCall(
            block = { dyApi.deleteItem(mapOf("id" to id)) },
            onSuccess = onSuccess
        )
    }

    override fun trackEngagementClick(decisionId: String?, slotId: String, variationId: Long) {
        runCall({
            dyApi.trackEngagementClick(
                EngagementClickRequest(
                    decisionId = decisionId,
                    slotId = slotId,
                    variationId = variationId
                )
            )
        })
    }

    override fun refresh(onSuccess: () -> Unit) {
        runCall(
            block = { dyApi.refresh() },
            onSuccess = onSuccess
        )
    }

    override fun trackSku(sku: String, onSuccess: () -> Unit) {
        runCall(
            block = { dyApi.trackSku(mapOf("sku" to sku)) },
            onSuccess = onSuccess
        )
    }

    /**
     * Unlike launched calls, token calls suspend and let exceptions reach the caller, and
     * logOnFailure is never invoked. A null token is still sent, as "token" mapped to null.
     */
    override suspend fun registerToken(token: String?) {
        dyApi.registerToken(mapOfToken(token))
    }

    override fun trackSearch(phrase: String) {
        sendEvent("search", mapOf("keywords" to phrase))
    }

    override fun trackItems(items: List<Any>) {
        // An empty list returns before any request is made, so dyApi.trackItems only ever receives
        // at least one item.
        if (items.isEmpty()) return
        runCall({ dyApi.trackItems(mapOf("items" to items)) })
    }

    override fun trackColorChange(sku: String, colorName: String) {
        sendEvent("changecolor", mapOf("sku" to sku, "color" to colorName))
    }

    override fun trackSizeChange(sku: String, sizeName: String) {
        sendEvent("changesize", mapOf("sku" to sku, "size" to sizeName))
    }

    override fun trackNotificationOpened(tracking: String) {
        sendEvent("notificationopened", mapOf("tracking" to tracking))
    }

    override suspend fun unregisterToken(token: String?) {
        dyApi.unregisterToken(mapOfToken(token))
    }
}
