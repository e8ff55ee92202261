package payment.input

import androidx.compose.ui.text.TextStyle

/**
 * Holds a text, its style, an offset and how long it lasts in milliseconds.
 */
class StyledText(
    val text: String, val style: TextStyle, val offset: Int, val durationMillis: Long
)
