/*
 * Holds the size and tint of a toolbar's start-side logo.
 */
package app.ui.appbar

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

data class ToolbarStartStyle(
    val logoWidth: Dp,
    val logoHeight: Dp,
    val logoColor: Color
)
