package paymentstate

import app.checkout5.FlowSource

/**
 * Carries on a payment from the state its payment view handed back (after the process was ended).
 */
interface PaymentRepository {
    fun handlePaymentState(paymentState: FlowSource)
}
