package app.billing.address

import androidx.compose.ui.unit.Dp

/**
 * Holds the padding left below the billing address content.
 */
data class CheckoutBillingAddressStyle(
    val contentBottomPadding: Dp,
)
