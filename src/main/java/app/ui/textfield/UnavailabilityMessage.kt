package app.ui.textfield

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.media.ResourceIcon
import app.media.StringText
import app.ui.theme2.ThemeProvider

/** A notice that an item cannot be used now: an icon and a message, in [color]. */
@Composable
fun drawUnavailabilityMessage(
    text: String,
    color: Color,
    @DrawableRes icon: Int,
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        ResourceIcon(iconRes = icon, modifier = Modifier.padding(end = 8.dp).size(16.dp), tint = color)
        StringText(text = text, style = ThemeProvider.currentTypography.body, color = color)
    }
}

/** The notice as a banner: [text] in [contentColor] on [bgColor], framed in the colour resource [borderColor]. */
@Composable
fun drawUnavailabilityMessage(text: String, contentColor: Color, @ColorRes borderColor: Int, start: Dp, vertical: Dp, bgColor: Color) {
    StringText(
        text = text,
        style = ThemeProvider.currentTypography.body,
        color = contentColor,
        modifier = Modifier.fillMaxWidth().border(1.dp, colorResource(borderColor)).background(bgColor).padding(horizontal = start, vertical = vertical),
    )
}
