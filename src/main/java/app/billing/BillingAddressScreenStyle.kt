package app.billing

import androidx.compose.ui.unit.Dp

/**
 * Layout values for the billing address screen; formTopPadding is in Dp, so it scales with screen
 * density.
 */
data class BillingAddressScreenStyle(
    val formTopPadding: Dp
)
