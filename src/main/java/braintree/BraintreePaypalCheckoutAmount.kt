/*
 * Braintree PayPal checkout amount: value as decimal string, plus currency.
 */
package braintree

data class BraintreePaypalCheckoutAmount(
    val value: String,
    val currency: String
)
