package scopes

import dispatch.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The app-wide scope: work launched here (analytics events) outlives the screen that starts it.
 */
open class BaseAppScope(
    private val appScope: CoroutineScope,
    private val dispatcherProvider: DispatcherProvider
) {
    /** Sends one tracking event off the main thread. */
    fun <T> launchTracking(event: T, track: suspend (T) -> Unit): Job =
        appScope.launch(dispatcherProvider.ioDispatcher) { track(event) }
}
