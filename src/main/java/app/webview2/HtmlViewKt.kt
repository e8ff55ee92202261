/*
 * Wraps shared HTML rendering composables with the app theme's defaults. HtmlText passes text
 * styling and padding to HtmlTextContent. WebView renders an HTML string with the theme's fonts
 * and sends every link request to handleUrlOverride, which opens it through the current Context.
 * UrlWebView loads a URL and hands all its callbacks to UrlWebViewContent unchanged.
 */
package app.webview2

import android.content.Context
import android.webkit.WebResourceRequest
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.core.openUrl
import app.html.HtmlModifiedParams
import app.html.HtmlSpanOverrides
import app.html.HtmlTextContent
import app.html.HtmlWebView
import app.html.UrlWebViewContent
import app.ui.theme2.ThemeProvider
import app.ui.theme2.TextPadding
import app.ui.theme2.shadowStyle
import app.ui.theme2.defaultTextPadding
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import java.lang.ref.WeakReference

/**
 * Any style argument the caller leaves out is read from ThemeProvider when the composable runs.
 */
@Composable
fun HtmlText(
    modifier: Modifier = Modifier,
    htmlText: String,
    textStyle: TextStyle = ThemeProvider.currentExtras.textStyle,
    color: Color = ThemeProvider.currentColors.textColor,
    fontWeight: Int = FontWeight.Normal.weight,
    maxLines: Int = Int.MAX_VALUE,
    onClick: (() -> Unit)? = null,
    tag: String = "htmlTextLabel",
    linkColor: Color? = null,
    selectable: Boolean = false,
    spanOverrides: HtmlSpanOverrides? = null,
    padding: TextPadding = defaultTextPadding(),
) {
    // The first seven arguments are positional, so their order must match HtmlTextContent's
    // parameters. The padding object is split into its start, top and end values.
    HtmlTextContent(
        htmlText,
        modifier,
        textStyle,
        color,
        fontWeight,
        maxLines,
        onClick,
        tag = tag,
        paddingStart = padding.start,
        paddingTop = padding.top,
        paddingEnd = padding.end,
        linkColor = linkColor,
        selectable = selectable,
        spanOverrides = spanOverrides
    )
}

@Composable
fun WebView(
    modifier: Modifier = Modifier,
    html: String,
    backgroundColor: Color = ThemeProvider.currentColors.background,
    htmlModifiedParams: HtmlModifiedParams,
    testTag: String = "webView",
    enableScripts: Boolean = false
) {
    val context = LocalContext.current
    // The override lambda holds only this weak reference, so by itself it does not keep the
    // Context reachable.
    val weakRefToContext = WeakReference(context)
    val fonts = shadowStyle.fonts

    // Every URL request from the page goes to handleUrlOverride rather than loading inside this
    // view.
    HtmlWebView(
        html,
        modifier,
        backgroundColor,
        { request -> handleUrlOverride(weakRefToContext, request) },
         htmlModifiedParams= htmlModifiedParams,
        testTag = testTag,
        fonts=fonts,
        enableScripts=enableScripts
    )
}

// Opens the requested URL outside the WebView and always consumes the navigation.
private fun handleUrlOverride(context: WeakReference<Context>, request: WebResourceRequest): Boolean {
    // If the Context has already been collected, nothing opens, but the request is still consumed.
    context.get()?.let { contextLet ->
        val uri = request.url
        contextLet.openUrl(uri.toString())
    }
    return true
}

/**
 * The expression body returns whatever UrlWebViewContent returns. Null callbacks are passed
 * through as null.
 */
@Composable
fun UrlWebView(
    modifier: Modifier = Modifier,
    url: String,
    onUrlClick: ((String) -> Unit)? = null,
    backgroundColor: Color? = null,
    onPageLoaded: ((String) -> Unit)? = null,
    testTag: String = "webView",
    enableScripts: Boolean = false,
    onLoading: ((Boolean) -> Unit)? = null,
    shouldOverrideUrl: ((WebResourceRequest?) -> Boolean)? = null,
) = UrlWebViewContent(url,modifier,onUrlClick,backgroundColor,onPageLoaded,testTag = testTag,enableScripts = enableScripts,
    onLoading = onLoading, shouldOverrideUrl = shouldOverrideUrl)
