/*
 * Holds the text colour used for free-delivery text in order cells.
 */
package app.order.cells

import androidx.compose.ui.graphics.Color

data class FreeDeliveryStyle(
    val textColor: Color
)
