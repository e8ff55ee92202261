package agreements3

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.theme2.ThemeProvider

/**
 * textColor is applied on top of textStyle and replaces its color.
 */
data class BaseZalroRiaStyle(
    val textStyle: TextStyle,
    val textColor: Color,
    val tagsColor: Color,
    val horizontalPadding: Dp,
)

/** The agreement text in the theme's body style and secondary text colour, its link in the link colour. */
@Composable
fun defaultZalroRiaStyle() = BaseZalroRiaStyle(
    textStyle = ThemeProvider.currentTypography.body,
    textColor = ThemeProvider.currentColors.textSecondary,
    tagsColor = ThemeProvider.currentColors.link,
    horizontalPadding = 16.dp,
)
