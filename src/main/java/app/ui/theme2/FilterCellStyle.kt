/*
 * Pairs the cell's text style and colour with a separate style and colour for the price range,
 * plus an all-caps flag and icon tint.
 */
package app.ui.theme2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

data class FilterCellStyle(
    val textAllCaps: Boolean,
    val textStyle: TextStyle,
    val textColor: Color,
    val iconTint: Color,
    val priceRangeTextStyle: TextStyle,
    val priceRangeTextColor: Color
)
