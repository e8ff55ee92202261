package app.ui.theme2

import E1.o0_2
import Z1.L_2

/**
 * buttonLinkIconEnd is the only field that may be null.
 */
data class BannerWithProductsStyle private constructor(
    val contentStyle: L_2,
    val contentColor: o0_2,
    val buttonLinkTextStyle: L_2,
    val buttonLinkIconEnd: Int?,
)
