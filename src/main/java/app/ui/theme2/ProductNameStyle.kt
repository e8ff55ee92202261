package app.ui.theme2

import Z1.A_2
import Z1.L_2

/**
 * skuStyle is an A_2 while productNameStyle is L_2, so they aren't interchangeable.
 */
data class ProductNameStyle(
  val productNameStyle: L_2,
  val skuStyle: A_2
)
