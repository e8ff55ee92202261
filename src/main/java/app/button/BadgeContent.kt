/*
 * Groups a badge's text with its style, text color and background color.
 */
package app.button

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

data class BadgeContent(
    val badgeText: String,
    val badgeTextStyle: TextStyle,
    val badgeTextColor: Color,
    val badgeBackgroundColor: Color,
)
