package agreements3

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

/**
 * textColor is applied on top of textStyle and replaces its color.
 */
data class BaseZalroRiaStyle(
    val textStyle: TextStyle,
    val textColor: Color,
    val tagsColor: Color,
    val horizontalPadding: Dp,
)
