/*
 * Draws a full-width row of an icon and a small text, both tinted in one colour, on a coloured
 * background.
 */
package app.ui.banner

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.media.ResourceIconWithLabel
import app.media.SpacerWidth
import app.media.StringText
import app.ui.theme2.ThemeProvider

/**
 * A full-width note (the cart's banners): the [icon] of [iconSize] and the [text], both in
 * [color], on [backgroundColor] with the inner paddings given. [contentDescription] describes the
 * icon.
 */
@Composable
fun GridBanner(
    text: String,
    color: Color,
    icon: Int,
    contentDescription: String?,
    iconSize: Dp,
    horizontalInnerPadding: Dp,
    verticalInnerPadding: Dp,
    backgroundColor: Color,
) {
    // The background is painted before the padding, so the colour fills the padded area as well as
    // the content.
    Row(
        Modifier
            .fillMaxWidth()
            .background(backgroundColor)
            .padding(horizontal = horizontalInnerPadding, vertical = verticalInnerPadding),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is forced to iconSize whatever its drawable's own size.
        ResourceIconWithLabel(icon, Modifier.size(iconSize), color, contentDescription = contentDescription)
        // A fixed 8dp gap separates the icon from the text.
        SpacerWidth(8.dp)
        // The text uses the theme's small body style.
        StringText(text = text, style = ThemeProvider.currentTypography.bodySmall, color = color)
    }
}
