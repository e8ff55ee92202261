/*
 * Groups the animation style, shape and border color for drawing the product wishlist button.
 */
package app.product.detail

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import com.prirovan.app.presentation.wishlist.AnimationStyle

data class ProductBottomActionsStyle(
  val wishlistProductAnimationStyle: AnimationStyle,
  val wishlistButtonShape: Shape,
  val wishlistButtonBorderColor: Color
)
