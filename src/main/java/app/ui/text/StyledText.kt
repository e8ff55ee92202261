/*
 * Draws a 16 dp icon followed by a text label in one row, both centred vertically. The icon tint
 * defaults to the text colour. The gap between icon and text defaults to 8 dp and can be changed
 * through iconSpacerWidth.
 */
package app.ui.text

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import app.media.ResourceIconWithLabel
import app.media.SpacerWidth
import app.media.StringText
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun StyledText(
    modifier: Modifier = Modifier,
    text: String,
    @DrawableRes iconRes: Int,
    color: Color,
    iconTint: Color = color,
    textStyle: TextStyle,
    iconContentDescription: String? = null,
    iconSpacerWidth: Dp = 8f.dp
) {
    // The caller's modifier is chained after fillMaxWidth, so the row always starts from the full
    // available width.
    Row(
        modifier = Modifier.fillMaxWidth().then(modifier),
        verticalAlignment = Alignment.CenterVertically
    ) {
        ResourceIconWithLabel(
            iconRes = iconRes,
            modifier = Modifier.size(16.dp),
            tint = iconTint,
            contentDescription = iconContentDescription
        )
        SpacerWidth(iconSpacerWidth)

        StringText(
            text = text,
            style = textStyle,
            color = color,
            modifier = Modifier.padding(top = 1.dp)
        )
    }
}
