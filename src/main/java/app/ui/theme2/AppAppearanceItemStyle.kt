/*
 * Groups the colors for an item's start icon and end icon.
 */
package app.ui.theme2

import androidx.compose.ui.graphics.Color

data class AppAppearanceItemStyle(
    val startIconColor: Color,
    val endIconColor: Color,
)
