/*
 * Holds the colors, sizes, paddings and icon border that order info cells use; @Immutable marks
 * instances as stable for Compose recomposition.
 */
package app.order.cells

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

@Immutable
data class OrderInfoCellStyle(
    val editButtonColor: Color,
    val copyButtonColor: Color,
    val copyButtonSize: Dp,
    val linkButtonContentColor: Color,
    val iconTopPadding: Dp,
    val contentVerticalPadding: Dp,
    val iconBorderStyle: BorderStyle,
)
