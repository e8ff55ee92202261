package app.ui.theme2

import androidx.compose.ui.text.TextStyle

/**
 * Both fields share type TextStyle, so positional arguments could be silently swapped.
 */
data class ProductPriceStyle(
  val finalPriceTextStyle: TextStyle,
  val regularPriceTextStyle: TextStyle
)
