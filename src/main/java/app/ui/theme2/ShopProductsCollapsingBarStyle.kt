/*
 * Holds padding, the text style and color of the product count, the link text style, and two
 * capitalization flags.
 */
package app.ui.theme2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.foundation.layout.PaddingValues

data class ShopProductsCollapsingBarStyle(
    val paddingValues: PaddingValues,
    val productsCountTextStyle: TextStyle,
    val productsCountColor: Color,
    val buttonLinkTextStyle: TextStyle,
    val textAllCaps: Boolean,
    val capitalizedFirstLetter: Boolean,
)
