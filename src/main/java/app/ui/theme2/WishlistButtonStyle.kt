/*
 * Bundles a wishlist button's size, icon size, animation style and a nullable background color.
 */
package app.ui.theme2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import com.prirovan.app.presentation.wishlist.AnimationStyle

data class WishlistButtonStyle(
    val backgroundColor: Color?,
    val buttonSize: Dp,
    val iconSize: Dp,
    val animationStyle: AnimationStyle
)
