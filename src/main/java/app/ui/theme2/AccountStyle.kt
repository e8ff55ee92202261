package app.ui.theme2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/**
 * cellListEndIcon is an Int while its neighbouring color fields are Color, so keep them distinct.
 */
data class AccountStyle(
        val descriptionColor: Color,
        val versionTextStyle: TextStyle,
        val couponsCarouselLabelTextStyle: TextStyle,
        val couponsCarouselLabelTextAllCaps: Boolean,
        val couponsCarouselLabelColor: Color,
        val shopName: String,
        val cellListTextStyle: TextStyle,
        val cellListStartIconColor: Color,
        val cellListEndIcon: Int,
        val cellListEndIconColor: Color
)
