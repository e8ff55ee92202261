/*
 * Carries a single colour, iconColor, for a date input's icon.
 */
package app.ui.theme2

import androidx.compose.ui.graphics.Color

data class DateInputStyle(
    val iconColor: Color
)
