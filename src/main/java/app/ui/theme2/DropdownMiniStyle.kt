/*
 * Groups icon, tint, border, background and shape for a small dropdown; the icon is a plain Int.
 */
package app.ui.theme2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

data class DropdownMiniStyle(
    val icon: Int,
    val iconTint: Color,
    val borderColor: Color,
    val backgroundColor: Color,
    val shape: Shape
)
