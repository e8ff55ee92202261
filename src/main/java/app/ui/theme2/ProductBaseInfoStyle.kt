/*
 * Holds one status Color and five TextStyle values; the five share a type, so positional arguments
 * could be silently swapped.
 */
package app.ui.theme2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

data class ProductBaseInfoStyle(
        val statusTextStyle: TextStyle,
        val statusTextColor: Color,
        val detailsTextStyle: TextStyle,
        val unitPriceTextStyle: TextStyle,
        val unitPromoPriceTextStyle: TextStyle,
        val finalPriceTextStyle: TextStyle
)
