package payment.await

import app.payment.model.PaymentAmount
import app.payment.model.PaymentMethodReceived
import app.payment.model.PaymentMethodVital
import method.PaymentMethodHandler

/**
 * Builds the payable method for one of a provider's methods (a PayU pay-by-link), nested under
 * the provider's [PaymentMethodVital].
 */
interface PaymentComponentBase {
    fun supports(paymentMethod: PaymentMethodReceived, parentVital: PaymentMethodVital): Boolean

    suspend fun create(
        received: PaymentMethodReceived,
        parentVital: PaymentMethodVital,
        amount: PaymentAmount
    ): PaymentMethodHandler?
}
