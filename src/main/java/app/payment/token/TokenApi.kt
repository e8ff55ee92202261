package app.payment.token

import app.payment.model.PaymentMethodReceived
import payu.provider.PayuProvider

/**
 * The PayU provider's payable methods (pay-by-links) for a currency.
 */
interface TokenApi {
    suspend fun fetchToken(payuProvider: PayuProvider, token: String): List<PaymentMethodReceived>
}
