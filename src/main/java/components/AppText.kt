package components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import app.media.StringText

/**
 * A text with an optional test tag (and font weight over the style's); singleLine keeps it to one line, cut with an ellipsis.
 */
@Composable
fun AppText(
    text: String,
    style: TextStyle,
    modifier: Modifier = Modifier,
    fontWeight: FontWeight? = null,
    color: Color,
    singleLine: Boolean = false,
    testTag: String? = null,
) {
    StringText(
        text = text,
        style = if (fontWeight != null) style.copy(fontWeight = fontWeight) else style,
        modifier = modifier,
        color = color,
        overflow = if (singleLine) TextOverflow.Ellipsis else TextOverflow.Clip,
        maxLines = if (singleLine) 1 else Int.MAX_VALUE,
        testTag = testTag,
    )
}
