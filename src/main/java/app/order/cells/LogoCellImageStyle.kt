/*
 * Groups the size, border colour and width, and clip shape for a logo image shown in a cell.
 */
package app.order.cells

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

data class LogoCellImageStyle (
    val width: Dp,
    val height: Dp,
    val borderColor: Color,
    val shape: Shape,
    val borderWidth: Dp
)
