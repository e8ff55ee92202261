package app.ui.theme2

import E1.o0_2
import Z1.L_2
import layout.F_2

/**
 * The two casing flags are independent, and nothing here prevents setting both.
 */
data class ShopProductsCollapsingBarStyle private constructor(
    val paddingValues: F_2,
    val productsCountTextStyle: L_2,
    val productsCountColor: o0_2,
    val buttonLinkTextStyle: L_2,
    val textAllCaps: Boolean,
    val capitalizedFirstLetter: Boolean,
)
