/*
 * Publishes deep links as a hot event stream on the app scope, dropping a link equal to the one
 * published just before it.
 */
package app.core

import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

abstract class DeepLinkController(private val appScope: CoroutineScope) {
    /**
     * There is no replay, so links emitted while nobody collects are lost.
     */
    private val deepLinkFlow = MutableSharedFlow<Uri>(extraBufferCapacity = 1)
    private var lastDeepLink: Uri? = null
    val deepLinkEvents = deepLinkFlow.asSharedFlow()

    fun publishDeepLink(deepLink: Uri) {
        if (deepLink != lastDeepLink) {
            appScope.launch {
                deepLinkFlow.emit(deepLink)
            }
        }
        lastDeepLink = deepLink
    }
}
