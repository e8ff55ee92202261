/*
 * Passes the wait options to payment verification and returns its Boolean result unchanged; the
 * call suspends.
 */
package app.payment.selection

import app.payment.polling.WaitForPaymentOptions
import app.payment.viewflow.FeatureFlags

class PaymentDomainProcessUseCase(
    private val paymentDomain: FeatureFlags
) {

    suspend fun processPayment(options: WaitForPaymentOptions): Boolean {
        return paymentDomain.verifyPayment(options)
    }
}
