/*
 * Holds the colour that Price uses to draw a formatted price.
 */
package app.order.cells

import androidx.compose.ui.graphics.Color

data class DeliveryPriceStyle(
    val regularPriceColor: Color
)
