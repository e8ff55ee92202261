package app.billing

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Layout values for the billing address screen; formTopPadding is in Dp, so it scales with screen
 * density.
 */
data class BillingAddressScreenStyle(
    val formTopPadding: Dp
)

/**
 * The billing address screen's default layout: the form starts 16dp below the top bar.
 */
fun defaultBillingAddressScreenStyle() = BillingAddressScreenStyle(formTopPadding = 16.dp)
