/*
 * Awaits a token only when the provider can handle the method, and otherwise returns null;
 * failures from canHandle or awaitToken are caught and passed through unwrap and getOrNull.
 */
package payment.await

import app.payment.model.PaymentMethodReceived
import common.result.unwrap
import method.AuthToken2

object PaymentAwaits {

    /**
     * Ожидает [AuthToken2], используя [PaymentMethodProvider] если [PaymentMethodReceived] поддерживается [PaymentMethodProvider].
     */
    suspend fun awaitResult(
        processor: PaymentMethodProvider,
        paymentMethod: PaymentMethodReceived
    ): AuthToken2? = runCatching {
        if (processor.canHandle(paymentMethod)) {
            processor.awaitToken(paymentMethod)
        } else {
            null
        }
    }.unwrap().getOrNull()
}
