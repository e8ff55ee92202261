/*
 * Pairs the text styles for a product cell's name and subtitle.
 */
package app.order.cells

import androidx.compose.ui.text.TextStyle

data class ProductHorizontalCellStyle(
    val productNameStyle: TextStyle,
    val productCodeStyle: TextStyle
)
