/*
 * Closed set of two indicator styles: a Label carrying shape, colours and text style, or the
 * Progress singleton with no fields. A when over IndicatorStyle that covers both cases needs no
 * else.
 */
package app.ui.theme2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle

sealed interface IndicatorStyle {
    data class Label(
        val shape: Shape,
        val backgroundColor: Color,
        val textStyle: TextStyle,
        val textColor: Color
    ) : IndicatorStyle

    data object Progress : IndicatorStyle
}
