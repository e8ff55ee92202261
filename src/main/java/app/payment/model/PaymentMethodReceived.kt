/*
 * Holds one payment method as received: its display details, its disabled flag and its amount
 * condition.
 */
package app.payment.model

data class PaymentMethodReceived(
    val method: String,
    val title: String,
    val logo: String,
    val disabled: Boolean,
    val amountCondition: AmountCondition
)
