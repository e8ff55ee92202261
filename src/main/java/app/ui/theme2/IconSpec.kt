package app.ui.theme2

import androidx.compose.ui.graphics.Color

/** The colours of an icon row: the icon's tint and its title's colour. */
data class IconSpec(
    val iconTint: Color,
    val titleColor: Color,
)
