package app.cart.product

import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import app.core.DeepLinkHandler
import app.deeplink.DeepLinkManager
import app.deeplink.DeepLinkManager.DeepLinkEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import resources.DeepLinkPatternRes

/**
 * Base of view models that receive deep links: resolves each link to the event the nav host
 * handles, and holds it until it is handled or deferred.
 */
abstract class DeeplinkAwareViewModel(
    private val deeplinkRouter: DeepLinkHandler,
) : ViewModel() {

    /** A link handed in. It equals only itself, so a link handed in again, equal to the event before it, is still a new key for the nav host's effect. */
    class DeepLinkEmission(val event: DeepLinkEvent)

    private val mutableDeepLinkEvents = MutableStateFlow<DeepLinkEmission?>(null)
    val deepLinkEvents: StateFlow<DeepLinkEmission?> = mutableDeepLinkEvents.asStateFlow()

    fun handleDeepLink(context: Context, uri: Uri) {
        val destination = deeplinkRouter.resolve(context, uri, DeepLinkPatternRes.deeplinkScheme)
        mutableDeepLinkEvents.value = DeepLinkEmission(DeepLinkManager.toEvent(destination))
    }

    fun onDeepLinkHandled() {
        mutableDeepLinkEvents.value = null
    }

    /**
     * Keeps the last link in the pending holder (dispatched again once the start screens are
     * left) and drops the event until then.
     */
    fun setDefferDeeplinkUri() {
        deeplinkRouter.notifyLastUri()
        mutableDeepLinkEvents.value = null
    }

    fun releaseDefferDeeplinkUri() {
        deeplinkRouter.clearObservedLink()
    }

    /**
     * Nothing is kept here; view models that keep a search history clear it.
     */
    open fun clearSearchHistory() {}
}
