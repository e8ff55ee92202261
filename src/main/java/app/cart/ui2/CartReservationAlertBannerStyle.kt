package app.cart.ui2

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.theme2.ThemeProvider

/**
 * Internal constructor limits creation to this module; equality is by value.
 */
data class CartReservationAlertBannerStyle internal constructor(

    val color: Color,

)

/** The cart's info banner is drawn in the theme's primary text colour. */
@Composable
fun cartReservationAlertBannerStyle(): CartReservationAlertBannerStyle =
    CartReservationAlertBannerStyle(ThemeProvider.currentColors.textPrimary)
