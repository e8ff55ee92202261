/*
 * Holds the icon tint and top padding for an order details info cell.
 */
package app.order

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

data class OrderDetailsInfoCellStyle(
    val iconTint: Color,
    val infoDetailsTopPadding: Dp
)
