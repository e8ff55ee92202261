package app.order.cells

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

/**
 * Text styles and spacing for one product cell in an order return.
 */
data class OrderReturnProductCellStyle(
    val productInfoTextStyle: TextStyle,
    val productInfoBottomSpacing: Dp,
    val unitPriceStyle: TextStyle,
    val totalPriceStyle: TextStyle,
    val returnDetailsPaddingStart: Dp,
    val contentPaddingStart: Dp,
    val imagePaddingStart: Dp,
)
