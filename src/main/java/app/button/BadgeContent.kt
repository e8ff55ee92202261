package app.button

import E1.o0_2
import Z1.L_2

/**
 * Data class, so equality and copy() cover text, style and both colors.
 */
data class BadgeContent(
    val badgeText: String,
    val badgeTextStyle: L_2,
    val badgeTextColor: o0_2,
    val badgeBackgroundColor: o0_2,
)
