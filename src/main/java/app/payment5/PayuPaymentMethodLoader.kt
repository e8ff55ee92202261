/*
 * Turns the PayU provider's fetched payment tokens into payment handlers. Tokens are fetched for
 * the amount's currency, and Apple Pay and test methods are dropped. Each remaining method goes to
 * the first factory that supports it.
 */
package app.payment5

import common.result.reportFailure
import app.payment.mapping.flagIfAmountMismatch
import method.AuthToken2
import tokens.AsyncAuthToken
import method.PaymentMethodHandler
import app.payment.model.PaymentAmount
import app.payment.model.PaymentMethodReceived
import app.payment.model.PaymentMethodVital
import app.payment.token.TokenApi
import payment.await.PaymentComponentBase
import payment2.isNotApplePayOrTest
import payu.provider.PayuProviderConfig

class PayuPaymentMethodLoader(
    override val paymentMethodVital: PaymentMethodVital,
    private val payuProviderRepository: TokenApi,
    private val payuPayableMethodFactoryCollection: List<@JvmSuppressWildcards PaymentComponentBase>,
) : AuthToken2, AsyncAuthToken {

    /**
     * Errors from mismatch flagging or factory creation are reported and become null. A method
     * that no factory supports also becomes null.
     */
    private suspend fun createPayment(paymentMethod: PaymentMethodReceived, amount: PaymentAmount): PaymentMethodHandler? {
        return runCatching {
            val normalizedPaymentMethod = paymentMethod.flagIfAmountMismatch(amount)
            payuPayableMethodFactoryCollection
                .firstOrNull { it.supports(normalizedPaymentMethod, paymentMethodVital) }
                ?.create(normalizedPaymentMethod, paymentMethodVital, amount)
        }.reportFailure().getOrNull()
    }

    override suspend fun resolve(amount: PaymentAmount): List<PaymentMethodHandler> {
        // Throws if the config is not a PayuProviderConfig.
        val providerConfig = (paymentMethodVital.config as PayuProviderConfig)

        val tokens = payuProviderRepository.fetchToken(providerConfig, amount.currency)
            .filter { it.method.isNotApplePayOrTest() }
        // Null results are dropped, so one failing method does not remove the others.
        return tokens.mapNotNull { createPayment(it, amount) }
    }
}
