package app.status

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.theme2.ThemeProvider

/**
 * ScreenStateStyle holds the color properties for screen states.
 *
 * @property bodyTextColor The color for body text
 */
data class ScreenStateStyle(
    val bodyTextColor: Color
)

/** The theme's status screen style: body text in the secondary text colour. */
@Composable
fun statusScreenColors(): ScreenStateStyle = ScreenStateStyle(ThemeProvider.currentColors.textSecondary)
