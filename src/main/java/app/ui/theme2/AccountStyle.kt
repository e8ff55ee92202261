package app.ui.theme2

import androidx.compose.ui.graphics.Color
import Z1.L_2

/**
 * cellListEndIcon is an Int while its neighbouring color fields are Color, so keep them distinct.
 */
data class AccountStyle(
        val descriptionColor: Color,
        val versionTextStyle: L_2,
        val couponsCarouselLabelTextStyle: L_2,
        val couponsCarouselLabelTextAllCaps: Boolean,
        val couponsCarouselLabelColor: Color,
        val shopName: String,
        val cellListTextStyle: L_2,
        val cellListStartIconColor: Color,
        val cellListEndIcon: Int,
        val cellListEndIconColor: Color
)
