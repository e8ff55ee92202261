package app.webview

import android.graphics.Bitmap
import android.os.Bundle
import android.webkit.WebHistoryItem
import android.webkit.WebView
import o1.k1_2
import x1.r_2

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
    private val webContentState = k1_2.j(webContent, null, 2, null)
    /**
     * URL, title, favicon and WebView stay null until assigned. Getters cast back, so each setter
     * must store the declared type.
     */
    private val urlState = k1_2.j(null, null, 2, null)
    /**
     * Starts as Idle rather than Loading, so nothing reports as loading before a request.
     */
    private val loadStateState = k1_2.j(LoadState.Idle, null, 2, null)
    private val titleState = k1_2.j(null, null, 2, null)
    private val faviconState = k1_2.j(null, null, 2, null)
    private val webViewState = k1_2.j(null, null, 2, null)

    val history: r_2<WebHistoryItem> = k1_2.f()
    var savedState: Bundle? = null

    /**
     * The current [WebContent].
     */
    val webContent: WebContent
        get() = webContentState.getValue_2() as WebContent

    /**
     * The URL of the current web content.
     */
    var url: String?
        get() = urlState.getValue_2() as String?
        set(value) {
            urlState.setValue(value)
        }

    /**
     * The current [LoadState].
     */
    var loadState: LoadState
        get() = loadStateState.getValue_2() as LoadState
        set(value) {
            loadStateState.setValue(value)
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
        get() = titleState.getValue_2() as String?
        set(value) {
            titleState.setValue(value)
        }

    /**
     * The favicon of the currently loaded page.
     */
    var favicon: Bitmap?
        get() = faviconState.getValue_2() as Bitmap?
        set(value) {
            faviconState.setValue(value)
        }

    /**
     * The [WebView] associated with this state object.
     */
    var webView: WebView?
        get() = webViewState.getValue_2() as WebView?
        set(value) {
            webViewState.setValue(value)
        }
}
