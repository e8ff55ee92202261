package app.webview

import android.graphics.Bitmap
import android.os.Bundle
import android.webkit.WebHistoryItem
import android.webkit.WebView
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * State of the currently loaded web content.
 */
class WebContentState(
    webContent: WebContent,
) {
    /**
     * Set only from the constructor. There is no setter, so webContent stays fixed for this
     * state's lifetime.
     */
    private val webContentState = mutableStateOf<Any?>(webContent)
    /**
     * URL, title, favicon and WebView stay null until assigned. Getters cast back, so each setter
     * must store the declared type.
     */
    private val urlState = mutableStateOf<Any?>(null)
    /**
     * Starts as Idle rather than Loading, so nothing reports as loading before a request.
     */
    private val loadStateState = mutableStateOf<Any?>(LoadState.Idle)
    private val titleState = mutableStateOf<Any?>(null)
    private val faviconState = mutableStateOf<Any?>(null)
    private val webViewState = mutableStateOf<Any?>(null)

    val history: SnapshotStateList<WebHistoryItem> = mutableStateListOf()
    var savedState: Bundle? = null

    /**
     * The current [WebContent].
     */
    val webContent: WebContent
        get() = webContentState.value as WebContent

    /**
     * The URL of the current web content.
     */
    var url: String?
        get() = urlState.value as String?
        set(value) {
            urlState.value = value
        }

    /**
     * The current [LoadState].
     */
    var loadState: LoadState
        get() = loadStateState.value as LoadState
        set(value) {
            loadStateState.value = value
        }

    /**
     * Whether the current state is 'loaded' (i.e. not currently loading).
     */
    val isLoaded: Boolean
        get() = loadState !is LoadState.Loading

    /**
     * The title of the currently loaded page.
     */
    var title: String?
        get() = titleState.value as String?
        set(value) {
            titleState.value = value
        }

    /**
     * The favicon of the currently loaded page.
     */
    var favicon: Bitmap?
        get() = faviconState.value as Bitmap?
        set(value) {
            faviconState.value = value
        }

    /**
     * The [WebView] associated with this state object.
     */
    var webView: WebView?
        get() = webViewState.value as WebView?
        set(value) {
            webViewState.value = value
        }
}
