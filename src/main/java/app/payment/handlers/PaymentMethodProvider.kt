package app.payment.handlers

import app.payment.model.PaymentDataReceived
import method.AuthToken2

/**
 * A method that needs payment data from the buyer (e.g. a BLIK code): validate lists what is
 * missing or wrong.
 */
interface PaymentMethodProvider : AuthToken2 {
    fun validate(paymentData: PaymentDataReceived): List<Any>
}
