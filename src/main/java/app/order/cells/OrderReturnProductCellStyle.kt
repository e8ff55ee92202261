/*
 * Holds the text styles and start spacing for one product cell in the return form, with a
 * composable default built from the theme's typography; as a data class, callers can copy the
 * default and change single values.
 */
package app.order.cells

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.theme2.ThemeProvider

/**
 * Every Dp here is a start inset except productInfoBottomSpacing; the default uses 40, 16 and 8
 * dp.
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

/** The return form's product cell: small text for the product info and unit price, the total in body medium. */
@Composable
fun defaultOrderReturnProductCellStyle(): OrderReturnProductCellStyle = OrderReturnProductCellStyle(
    productInfoTextStyle = ThemeProvider.typography.bodySmall,
    productInfoBottomSpacing = 8.dp,
    unitPriceStyle = ThemeProvider.typography.bodySmall,
    totalPriceStyle = ThemeProvider.typography.bodyMedium,
    returnDetailsPaddingStart = 40.dp,
    contentPaddingStart = 16.dp,
    imagePaddingStart = 8.dp,
)
