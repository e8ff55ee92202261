/*
 * Holds an optional background color for a payment input, defaulting to null.
 */
package app.payment.checkout

data class PaymentInputStyle(
    val backgroundColor: androidx.compose.ui.graphics.Color? = null,
)
