package app.billing.address

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Holds the padding left below the billing address content.
 */
data class CheckoutBillingAddressStyle(
    val contentBottomPadding: Dp,
)

/**
 * The checkout billing address form's default: no extra space below the form fields.
 */
fun defaultPadding() = CheckoutBillingAddressStyle(contentBottomPadding = 0.dp)
