/*
 * Holds the colours, text style, colour-item style, wishlist padding and colour-item size used
 * together to style a shop product item.
 */
package product.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import app.cart.product.ColorItemStyle

internal data class ShopProductItemStyle(
    val moreColorsTextColor: Color,
    val moreColorsTextStyle: TextStyle,
    val colorItemStyle: ColorItemStyle,
    val wishlistPadding: Dp,
    val colorItemsSize: Int,
)
