package app.colors

import androidx.compose.runtime.Composable

/**
 * Bundles composable lambdas that return the general-error, checkout-continue and
 * cancel-payment-button texts.
 */
class PaymentStrings(
    val generalError: @Composable () -> String,
    val checkoutContinue: @Composable () -> String,
    val cancelPaymentButton: @Composable () -> String,
)
