/*
 * Renders an HTML string as Compose text: the markup is parsed into an AnnotatedString, and link
 * spans take the link colour from params when it has one.
 */
package htmltext

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.fromHtml
import app.html.HtmlModifiedParams
import app.ui.util.withOptionalTestTag

/**
 * Shows [text] as HTML in [textColor], in the style, alignment and link colour of [params].
 */
@Composable
fun HtmlText(
    modifier: Modifier = Modifier,
    text: String,
    textColor: Color,
    params: HtmlModifiedParams,
    tag: String? = null,
) {
    // A null linkColor passes null link styles, which leaves link styling to the defaults of
    // fromHtml.
    Text(
        text = AnnotatedString.fromHtml(text, linkStyles = params.linkColor?.let { TextLinkStyles(SpanStyle(color = it)) }),
        modifier = modifier.withOptionalTestTag(tag),
        color = textColor,
        style = params.textStyle,
        textAlign = params.textAlign,
    )
}
