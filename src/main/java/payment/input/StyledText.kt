package payment.input

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign

/**
 * Holds a text, its style, its alignment and its color.
 */
class StyledText(
    val text: String, val style: TextStyle, val textAlign: TextAlign, val color: Color
)
