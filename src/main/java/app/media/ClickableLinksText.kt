package app.media

import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration

/**
 * The text [textRes] followed by each of [links], underlined; a tap on a link runs the click of
 * the same index in [onLinkClicks].
 */
@Composable
fun ClickableLinksText(
    links: List<String>,
    onLinkClicks: List<() -> Unit>,
    @StringRes textRes: Int,
    style: TextStyle,
    modifier: Modifier = Modifier,
    linkColor: Color = Color.Unspecified,
) = Column(modifier) {
    Text(text = stringResource(textRes), style = style)
    links.forEachIndexed { index, link ->
        Text(
            text = link,
            style = style.copy(color = if (linkColor == Color.Unspecified) style.color else linkColor, textDecoration = TextDecoration.Underline),
            modifier = Modifier.clickable { onLinkClicks.getOrNull(index)?.invoke() },
        )
    }
}
