/*
 * backgroundColor and iconTint share type Color, so positional arguments could swap them.
 */
package app.ui.theme2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

data class RateAppButtonStyle(
        val backgroundColor: Color,
        val iconTint: Color,
        val size: Dp
)
