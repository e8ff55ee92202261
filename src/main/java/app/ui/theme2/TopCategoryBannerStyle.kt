/*
 * Groups the button colors, promo category header text style and button icon position for a top
 * category banner.
 */
package app.ui.theme2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import com.prirovan.app.common.design.ButtonIconPosition

data class TopCategoryBannerStyle(
    val buttonContentColor: Color,
    val buttonBackgroundColor: Color,
    val promoCategoryHeaderTextStyle: TextStyle,
    val copyButtonIconPosition: ButtonIconPosition
)
