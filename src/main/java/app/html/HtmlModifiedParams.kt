/*
 * Groups text colour, style, alignment and an optional link colour; alignment defaults to left,
 * link colour to null.
 */
package app.html

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign

data class HtmlModifiedParams(
    val textColor: Color,
    val textStyle: TextStyle,
    val textAlign: TextAlign = TextAlign.Left,
    val linkColor: Color? = null
)
