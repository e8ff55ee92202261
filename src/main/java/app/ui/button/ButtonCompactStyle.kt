/*
 * Holds a compact button's text style, border width and colour, capitalisation flag and shape, and
 * compares by value as a data class.
 */
package app.ui.button

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

data class ButtonCompactStyle(
    val textStyle: TextStyle,
    val borderWidth: Dp,
    val borderColor: Color,
    val textAllCaps: Boolean,
    val shape: Shape
)
