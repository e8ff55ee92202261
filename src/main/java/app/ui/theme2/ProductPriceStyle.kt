package app.ui.theme2

import Z1.L_2

/**
 * Both fields share type L_2, so positional arguments could be silently swapped.
 */
data class ProductPriceStyle(
  val finalPriceTextStyle: L_2,
  val regularPriceTextStyle: L_2
)
