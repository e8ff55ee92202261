package app.payment.handlers

import app.payment.model.PrePaymentDataReceived
import method.AuthToken2

/**
 * A method that needs the buyer's data before the order is placed (e.g. accepted PayPal terms):
 * validate lists what is missing.
 */
interface PaymentMethodCheckHandler : AuthToken2 {
    fun validate(prePaymentData: PrePaymentDataReceived): List<Any>
}
