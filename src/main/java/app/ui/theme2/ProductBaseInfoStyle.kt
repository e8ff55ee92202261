package app.ui.theme2

import androidx.compose.ui.graphics.Color
import Z1.L_2

/**
 * Being a data class, two styles with equal fields compare equal.
 */
data class ProductBaseInfoStyle(
        val statusTextStyle: L_2,
        val statusTextColor: Color,
        val detailsTextStyle: L_2,
        val unitPriceTextStyle: L_2,
        val unitPromoPriceTextStyle: L_2,
        val finalPriceTextStyle: L_2
)
