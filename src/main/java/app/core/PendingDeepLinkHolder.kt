/*
 * Keeps one pending deep link and, when dispatched, emits it from the given scope to collectors of
 * the shared flow, clearing it afterwards unless it was replaced meanwhile.
 */
package app.core

import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class PendingDeepLinkHolder(private val scope: CoroutineScope) {
    private val deepLinkFlow = MutableSharedFlow<Uri>(extraBufferCapacity = 1)
    val deepLinkEvents = deepLinkFlow.asSharedFlow()
    var pendingDeepLink: Uri? = null

    fun dispatchPendingDeepLink() {
        if (pendingDeepLink == null) return

        scope.launch {
            pendingDeepLink?.let { deepLink ->
                deepLinkFlow.emit(deepLink)
                // Identity check keeps a link set during the emit from being cleared.
                if (pendingDeepLink === deepLink) pendingDeepLink = null
            }
        }
    }
}
