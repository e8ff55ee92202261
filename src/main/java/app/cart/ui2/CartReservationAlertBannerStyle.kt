/*
 * Wraps one colour, and the internal constructor limits creation to this module.
 */
package app.cart.ui2

import androidx.compose.ui.graphics.Color

data class CartReservationAlertBannerStyle internal constructor(

    val color: Color,

)
