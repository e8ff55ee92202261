package app.webview

import android.graphics.Bitmap
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

/** What a [WebContentState] shows: here only what its [WebViewLoader] loads into the view. */
sealed class WebContent {
    data object NavigatorOnly : WebContent()
}

/** Where the page of a [WebContentState] stands. */
sealed class LoadState {
    data object Idle : LoadState()
    data object Loading : LoadState()
    data object Finished : LoadState()
}

/**
 * The WebViewClient that [WebViewContent] gives its view: it keeps the [WebContentState] up to
 * date while pages load. Subclasses decide which URLs leave the page.
 */
open class UrlOverrideClient : WebViewClient() {
    internal lateinit var state: WebContentState

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        state.loadState = LoadState.Loading
        state.url = url
        state.favicon = favicon
    }

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        state.loadState = LoadState.Finished
        state.title = view.title
    }
}

@Composable
fun rememberWebContentState(): WebContentState = remember { WebContentState(WebContent.NavigatorOnly) }

@Composable
internal fun rememberWebViewLoader(): WebViewLoader {
    val scope = rememberCoroutineScope()
    return remember(scope) { WebViewLoader(scope) }
}

/**
 * A WebView that shows what [loader] loads. Back goes back in the page's history while there is
 * one, and otherwise calls [onAbort]. The view's state is saved into [state] when it leaves.
 */
@Composable
internal fun WebViewContent(
    state: WebContentState,
    modifier: Modifier = Modifier,
    captureBackPresses: Boolean = true,
    loader: WebViewLoader,
    onCreated: (WebView) -> Unit = {},
    onAbort: () -> Unit = {},
    onWebViewClient: UrlOverrideClient = remember { UrlOverrideClient() },
) {
    val webView = state.webView
    BackHandler(captureBackPresses) {
        if (webView?.canGoBack() == true) webView.goBack() else onAbort()
    }
    if (webView != null) {
        LaunchedEffect(webView, loader) { loader.loadInto(webView) }
    }
    AndroidView(
        factory = { context ->
            WebView(context).apply {
                onCreated(this)
                onWebViewClient.state = state
                webViewClient = onWebViewClient
                state.savedState?.let { restoreState(it) }
                state.webView = this
            }
        },
        modifier = modifier,
        onRelease = { view -> state.savedState = Bundle().also { view.saveState(it) } },
    )
}
