/*
 * Converts a payment amount to Braintree form, scaling value through whole cents as a Long.
 */
package braintree

import app.payment.model.PaymentAmount
import math.doubleToLong

fun PaymentAmount.toBraintreeAmount(): BraintreePaypalCheckoutAmount {
    return BraintreePaypalCheckoutAmount(
        value = (100 * value).doubleToLong().div(100.0).toString(),
        currency = currency
    )
}
