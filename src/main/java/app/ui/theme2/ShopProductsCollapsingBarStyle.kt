package app.ui.theme2

import androidx.compose.ui.graphics.Color
import Z1.L_2
import layout.F_2

/**
 * The two casing flags are independent, and nothing here prevents setting both.
 */
data class ShopProductsCollapsingBarStyle private constructor(
    val paddingValues: F_2,
    val productsCountTextStyle: L_2,
    val productsCountColor: Color,
    val buttonLinkTextStyle: L_2,
    val textAllCaps: Boolean,
    val capitalizedFirstLetter: Boolean,
)
