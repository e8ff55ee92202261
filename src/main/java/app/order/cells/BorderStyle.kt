/*
 * Describes a cell border as a width, colour and shape, grouped under one sealed interface.
 */
package app.order.cells

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

sealed interface BorderStyle {
    data class Border(val width: Dp, val color: Color, val shape: Shape) : BorderStyle
}
