/*
 * Renders HTML in three ways: as a native Compose Text, as a WebView showing a page built from a
 * fragment, and as a WebView loading a URL. The Text path parses the HTML into an AnnotatedString
 * and styles it with Compose. The fragment path wraps the HTML in a document whose CSS comes from
 * the given params and fonts, using the private css() helpers below. The URL path stores the
 * requested URL in the view's tag, so a recomposition reloads only when the URL changes. Both
 * WebViews pass link handling back to caller callbacks.
 */
package app.html

import android.graphics.drawable.Drawable
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.viewinterop.AndroidView
import app.ui.util.withOptionalTestTag

/** Supplies the drawables of the images an HTML text names, at a given scale. */
interface HtmlSpanOverrides {
    fun getDrawable(source: String, scale: Float): Drawable?
}

/**
 * [htmlText] as HTML in [textStyle] at [fontWeight], in [color] with links in [linkColor]; a tap
 * calls [onClick] when given, and [selectable] text can be selected.
 */
@Composable
fun HtmlTextContent(
    htmlText: String,
    modifier: Modifier,
    textStyle: TextStyle,
    color: Color,
    fontWeight: Int,
    maxLines: Int,
    onClick: (() -> Unit)?,
    tag: String,
    paddingStart: Dp,
    paddingTop: Dp,
    paddingEnd: Dp,
    linkColor: Color?,
    selectable: Boolean,
    spanOverrides: HtmlSpanOverrides?,
) {
    // The Text is held in a lambda so it can be placed inside or outside a SelectionContainer.
    // clickable comes before padding, so the padded area also responds to taps. A null linkColor
    // passes null link styles, so links keep their default look.
    val text: @Composable () -> Unit = {
        Text(
            text = AnnotatedString.fromHtml(htmlText, linkStyles = linkColor?.let { TextLinkStyles(SpanStyle(color = it)) }),
            modifier = modifier
                .withOptionalTestTag(tag)
                .let { if (onClick != null) it.clickable(onClick = onClick) else it }
                .padding(start = paddingStart, top = paddingTop, end = paddingEnd),
            color = color,
            style = textStyle.copy(fontWeight = FontWeight(fontWeight)),
            maxLines = maxLines,
        )
    }
    if (selectable) SelectionContainer { text() } else text()
}

/**
 * An Android WebView showing [html] on [backgroundColor], styled by [htmlModifiedParams] and
 * [fonts]; each link the page follows goes to [onUrlOverride], which returns whether it took it.
 */
@Composable
fun HtmlWebView(
    html: String,
    modifier: Modifier,
    backgroundColor: Color,
    onUrlOverride: (WebResourceRequest) -> Boolean,
    htmlModifiedParams: HtmlModifiedParams,
    testTag: String,
    fonts: CustomFonts,
    enableScripts: Boolean,
) {
    // The body CSS sets zero margin, the text colour, the regular font, the size and the
    // alignment. The size takes the TextStyle's number as CSS px, so 16.sp becomes 16px. A link
    // colour rule is added only when linkColor is non-null.
    val page = "<html><head><style>body{margin:0;color:${htmlModifiedParams.textColor.css()};" +
        "font-family:'${fonts.regular}';font-size:${htmlModifiedParams.textStyle.fontSize.value}px;" +
        "text-align:${htmlModifiedParams.textAlign.css()};}" +
        (htmlModifiedParams.linkColor?.let { "a{color:${it.css()};}" } ?: "") +
        "</style></head><body>$html</body></html>"
    // The factory builds the view once. The update block reloads the whole generated page each
    // time it runs.
    AndroidView(
        modifier = modifier.withOptionalTestTag(testTag),
        factory = { context ->
            WebView(context).apply {
                settings.javaScriptEnabled = enableScripts
                webViewClient = object : WebViewClient() {
                    // Returning true stops the WebView from loading the link itself; returning
                    // false lets it follow the link.
                    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest) = onUrlOverride(request)
                }
            }
        },
        update = {
            it.setBackgroundColor(backgroundColor.toArgb())
            it.loadDataWithBaseURL(null, page, "text/html", "UTF-8", null)
        },
    )
}

/**
 * An Android WebView loading [url]; a link goes to [onUrlClick] when given (else the page follows
 * it), and [onPageLoaded] hears of each page loaded.
 */
@Composable
fun UrlWebViewContent(
    url: String,
    modifier: Modifier,
    onUrlClick: ((String) -> Unit)?,
    backgroundColor: Color?,
    onPageLoaded: ((String) -> Unit)?,
    testTag: String,
    enableScripts: Boolean,
    onLoading: ((Boolean) -> Unit)? = null,
    shouldOverrideUrl: ((WebResourceRequest?) -> Boolean)? = null,
) {
    AndroidView(
        modifier = modifier.withOptionalTestTag(testTag),
        factory = { context ->
            WebView(context).apply {
                settings.javaScriptEnabled = enableScripts
                backgroundColor?.let { setBackgroundColor(it.toArgb()) }
                webViewClient = object : WebViewClient() {
                    // shouldOverrideUrl, when given, decides on its own. Otherwise onUrlClick
                    // receives the URL string and the load is cancelled by returning true. With
                    // neither callback, false lets the WebView follow the link.
                    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
                        shouldOverrideUrl?.invoke(request)
                            ?: onUrlClick?.let { it(request.url.toString()); true } ?: false

                    override fun onPageStarted(view: WebView, started: String, favicon: android.graphics.Bitmap?) {
                        // onLoading gets true when a page starts and false when it finishes, so an
                        // indicator bound to it follows each navigation.
                        onLoading?.invoke(true)
                    }

                    override fun onPageFinished(view: WebView, loaded: String) {
                        // Loading is cleared before onPageLoaded hears the finished URL.
                        onLoading?.invoke(false)
                        onPageLoaded?.invoke(loaded)
                    }
                }
                // The tag keeps the URL that was requested, not the page currently shown, so
                // update can compare it with a new url.
                tag = url
                loadUrl(url)
            }
        },
        update = {
            it.settings.javaScriptEnabled = enableScripts
            backgroundColor?.let { color -> it.setBackgroundColor(color.toArgb()) }
            if (it.tag != url) {
                // Only a url that differs from the stored tag loads. A recomposition with the same
                // url leaves the current page, including any link the user followed, where it is.
                it.tag = url
                it.loadUrl(url)
            }
        },
    )
}

/**
 * Drops alpha and formats the 24-bit RGB as six hex digits. Opaque red 0xFFFF0000 becomes #FF0000,
 * and any transparency is lost.
 */
private fun Color.css() = "#%06X".format(toArgb() and 0xFFFFFF)

/**
 * End maps to right, and Start, Left and every other value map to left, whatever the layout
 * direction.
 */
private fun TextAlign.css() = when (this) {
    TextAlign.Center -> "center"
    TextAlign.Right, TextAlign.End -> "right"
    TextAlign.Justify -> "justify"
    else -> "left"
}
