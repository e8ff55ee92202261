package app.payment5

import app.common.result.handleFailure
import app.payment.mapping.PaymentStateUpdater
import method.AuthToken2
import app.payment.methods.ButtonStyle
import method.PaymentMethodHandler
import app.payment.model.PaymentAmount
import app.payment.model.PaymentMethodReceived
import app.payment.model.PaymentMethodVital
import app.payment.token.TokenApi
import payment.await.PaymentComponentBase
import payment2.PaymentMethodUtils
import payu.provider.PayuProviderConfig

class PayuPaymentMethodLoader(
    override val paymentMethodVital: PaymentMethodVital,
    private val payuProviderRepository: TokenApi,
    private val payuPayableMethodFactoryCollection: List<@JvmSuppressWildcards PaymentComponentBase>,
) : AuthToken2, ButtonStyle {

    /**
     * Any exception while normalising or creating is passed to handleFailure and becomes null, so
     * one failing method does not abort the whole list.
     */
    private suspend fun createPayment(paymentMethod: PaymentMethodReceived, amount: PaymentAmount): PaymentMethodHandler? {
        return runCatching {
            val normalizedPaymentMethod = PaymentStateUpdater.flagIfAmountMismatch(paymentMethod, amount)
            // The first factory whose supports() matches wins, so list order sets priority; if
            // none matches the result is null.
            payuPayableMethodFactoryCollection
                .firstOrNull { it.supports(normalizedPaymentMethod, paymentMethodVital) }
                ?.create(normalizedPaymentMethod, paymentMethodVital, amount)
        }.handleFailure().getOrNull()
    }

    override suspend fun getPaymentMethods(amount: PaymentAmount): List<PaymentMethodHandler> {
        // This cast throws if the config is not a PayuProviderConfig, and it sits outside
        // runCatching.
        val providerConfig = (paymentMethodVital.config as PayuProviderConfig)

        val tokens = payuProviderRepository.fetchToken(providerConfig, amount.currency)
            .filter { PaymentMethodUtils.isNotApplePayOrTest(it.method) }
        // mapNotNull drops methods that could not be built, so the list may be empty.
        return tokens.mapNotNull { createPayment(it, amount) }
    }
}
