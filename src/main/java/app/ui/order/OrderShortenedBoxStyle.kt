/*
 * Holds the background color PickupPointItem paints its text-and-icon panel with.
 */
package app.ui.order

import androidx.compose.ui.graphics.Color

data class OrderShortenedBoxStyle(val backgroundColor: Color)
