package app.cart.ui2

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.theme2.ThemeProvider

/**
 * Internal constructor limits creation to this module; equality is by value.
 */
data class PriceSummaryStyle internal constructor(

    val deliveryInfoIconColor: Color,

)

/** The delivery row's info icon takes the theme's icon colour. */
@Composable
fun priceSummaryStyle(): PriceSummaryStyle = PriceSummaryStyle(ThemeProvider.currentColors.icon)
