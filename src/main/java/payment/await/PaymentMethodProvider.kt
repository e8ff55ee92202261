package payment.await

import app.payment.model.PaymentMethodReceived
import method.AuthToken2

/**
 * Builds the app's payment method for a method the back end offers, if it handles that method.
 */
interface PaymentMethodProvider {
    fun canHandle(paymentMethod: PaymentMethodReceived): Boolean

    suspend fun awaitToken(paymentMethod: PaymentMethodReceived): AuthToken2?
}
