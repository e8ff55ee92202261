/*
 * Draws one row with an optional icon followed by text, both tinted with the same colour. The
 * caller's modifier and optional test tag go on the row itself, so clicks, padding and semantics
 * all come from outside.
 */
package app.ui.text

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.media.ResourceIconWithLabel
import app.media.StringText
import app.ui.util.withOptionalTestTag

/**
 * A link: the icon [iconRes] (none when -1) at [iconSize] before [text], both in [color]. It takes
 * clicks only through [modifier].
 */
@Composable
fun PressableText(
    modifier: Modifier = Modifier,
    text: String,
    iconRes: Int = -1,
    color: Color,
    style: TextStyle,
    testTag: String? = null,
    iconSize: Dp,
) {
    // Centring vertically keeps an icon that is taller or shorter than the text line aligned with
    // the text.
    Row(modifier = modifier.withOptionalTestTag(testTag), verticalAlignment = Alignment.CenterVertically) {
        // -1 marks "no icon". In that case neither the icon nor the 4 dp gap is drawn, so the text
        // starts at the row's edge.
        if (iconRes != -1) {
            ResourceIconWithLabel(iconRes = iconRes, modifier = Modifier.size(iconSize), tint = color)
            // The gap exists only when an icon is drawn.
            Spacer(modifier = Modifier.width(4.dp))
        }
        // The style is passed unchanged and color is given separately, so any colour set inside
        // style may be overridden by color.
        StringText(text = text, style = style, color = color)
    }
}
