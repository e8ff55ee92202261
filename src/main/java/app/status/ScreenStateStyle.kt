package app.status

import androidx.compose.ui.graphics.Color

/**
 * ScreenStateStyle holds the color properties for screen states.
 *
 * @property bodyTextColor The color for body text
 */
data class ScreenStateStyle(
    val bodyTextColor: Color
)
