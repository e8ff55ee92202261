package app.button

import androidx.compose.ui.graphics.Color
import Z1.L_2

/**
 * Data class, so equality and copy() cover text, style and both colors.
 */
data class BadgeContent(
    val badgeText: String,
    val badgeTextStyle: L_2,
    val badgeTextColor: Color,
    val badgeBackgroundColor: Color,
)
