/*
 * Shows one Text made of plain text, a space and a link span whose words come from a string
 * resource. Only a tap on the link span calls onClick; the plain part is not clickable.
 */
package app.media

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink

/**
 * [text] followed by the link text [linkText] (underlined, in [linkColor]); a tap on the link calls
 * [onClick].
 */
@Composable
fun LinkText(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
    linkText: Int,
    style: TextStyle,
    linkColor: Color,
) {
    // linkText is a string resource id, resolved here to the visible link words.
    val link = stringResource(linkText)
    Text(
        text = buildAnnotatedString {
            append(text)
            // Separates the plain text from the link so the two don't run together.
            append(" ")
            // The Clickable annotation both styles the span (colour plus underline) and fires its
            // listener only when the span itself is tapped.
            withLink(
                LinkAnnotation.Clickable(
                    tag = "link",
                    styles = TextLinkStyles(SpanStyle(color = linkColor, textDecoration = TextDecoration.Underline)),
                    linkInteractionListener = { onClick() },
                )
            ) { append(link) }
        },
        modifier = modifier,
        style = style,
    )
}
