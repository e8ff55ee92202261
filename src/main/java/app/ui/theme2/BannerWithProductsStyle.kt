package app.ui.theme2

import androidx.compose.ui.graphics.Color
import Z1.L_2

/**
 * buttonLinkIconEnd is the only field that may be null.
 */
data class BannerWithProductsStyle private constructor(
    val contentStyle: L_2,
    val contentColor: Color,
    val buttonLinkTextStyle: L_2,
    val buttonLinkIconEnd: Int?,
)
