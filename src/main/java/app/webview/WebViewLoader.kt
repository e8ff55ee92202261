package app.webview

import android.webkit.WebView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.compose.runtime.mutableStateOf

/**
 * A utility class for orchestrating the loading of content into the [WebView].
 */
internal class WebViewLoader(
    private val coroutineScope: CoroutineScope,
) {
    /**
     * replay = 1 keeps the latest request, so a collector that starts in loadInto later still
     * loads the last URL. Emitting with no collector does not suspend.
     */
    private val requests = MutableSharedFlow<LoadRequest>(replay = 1)
    private val ready = mutableStateOf<Any?>(false)
    private val busy = mutableStateOf<Any?>(false)

    /**
     * Read back through a cast, so the stored value must stay a Boolean.
     */
    val isReady: Boolean get() = ready.value as Boolean

    /**
     * Load the requests into the [WebView] parameter.
     * Note: this is a suspending function and will not return unless the coroutine scope that calls it is cancelled.
     * @throws CancellationException when coroutine scope is cancelled.
     */
    suspend fun loadInto(webView: WebView): Nothing =
        withContext(Dispatchers.Main) {
            // WebView methods must run on the main thread. Collecting a SharedFlow never
            // completes, so this only ends by cancellation.
            requests.collect(LoadCollector(webView))
        }

    /**
     * Load the [url] into the [WebView].
     */
    fun loadUrl(url: String, additionalHttpHeaders: Map<String, String>) {
        // emit is suspending, so it is launched in the scope and loadUrl can be called from
        // non-suspending code.
        coroutineScope.launch {
            requests.emit(LoadRequest.LoadUrl(url, additionalHttpHeaders))
        }
    }

    /**
     * Set the [ready] state of the loader.
     */
    fun setReady(readyNow: Boolean) {
        ready.value = readyNow
    }

    /**
     * Set the [busy] state of the loader.
     */
    fun setBusy(busyNow: Boolean) {
        busy.value = busyNow
    }

    internal sealed interface LoadRequest {
        data class LoadUrl(val url: String, val additionalHttpHeaders: Map<String, String>) : LoadRequest
    }
}
