/*
 * Builds a PaymentAmount from a value and a currency code, and can be called statically from Java.
 */
package app.payment.model

object PaymentAmountFactory {
    @JvmStatic
    fun create(
            value: Double,
            currency: String
    ): PaymentAmount =
            PaymentAmount(value = value, currency = currency)
}
