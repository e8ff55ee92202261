/*
 * Holds the single text colour for the paid-shipping banner label.
 */
package app.cart.ui2

import androidx.compose.ui.graphics.Color

data class CartWhiteLabelPaidShippingStyle(val color: Color)
