package app.ui.theme2

import E1.o0_2
import Z1.L_2

/**
 * cellListEndIcon is an Int while its neighbouring color fields are o0_2, so keep them distinct.
 */
data class AccountStyle(
        val descriptionColor: o0_2,
        val versionTextStyle: L_2,
        val couponsCarouselLabelTextStyle: L_2,
        val couponsCarouselLabelTextAllCaps: Boolean,
        val couponsCarouselLabelColor: o0_2,
        val shopName: String,
        val cellListTextStyle: L_2,
        val cellListStartIconColor: o0_2,
        val cellListEndIcon: Int,
        val cellListEndIconColor: o0_2
)
