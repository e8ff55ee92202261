/*
 * Wires the payment method providers into a whitelisted repository.
 * createWhitelistedPaymentProviders builds every provider from the same container and API through
 * createPaymentProviders. It then hands that list, together with the availability whitelist, to
 * the repository.
 */
package payment

import obderex.PaymentContainer
import app.payment.api.PaymentApi
import payment.await.PaymentMethodProvider
import app.payment.di.createContainer
import app.payment2.PaymentMethodsRepository as WhitelistedPaymentProviders
import app.featureflags.ProviderAvailability

// HELD OUT (paymentrepository.PaymentRepository, declared nowhere; nothing calls this):
// fun createPaymentRepository(
//     paymentApi: PaymentApi,
//     commonContainer: PaymentContainer
// ): PaymentRepository {
//     return PaymentRepository(paymentApi, commonContainer)
// }

fun createWhitelistedPaymentProviders(
    paymentApi: PaymentApi,
    commonContainer: PaymentContainer,
    paymentProviderWhitelist: ProviderAvailability
): WhitelistedPaymentProviders {
    // Providers are built anew on each call.
    return WhitelistedPaymentProviders(
        createPaymentProviders(paymentApi, commonContainer),
        paymentProviderWhitelist
    )
}

private fun createPaymentProviders(
    paymentApi: PaymentApi,
    commonContainer: PaymentContainer
): List<PaymentMethodProvider> {
    // The list order follows the order of the calls below, and each factory receives the same
    // container and API pair, so all providers share them.
    return listOf(
        createContainer(commonContainer, paymentApi),
        app.payu.wiring.PaymentFactory.create(commonContainer, paymentApi),
        talnorix.createDomainModule(commonContainer, paymentApi),
        app.payment7.buildComponent(commonContainer, paymentApi),
        zenbevik.create(commonContainer, paymentApi),
        payment4.PaymentFactory.createPaymentService(commonContainer, paymentApi),
        payment.factory2.create(commonContainer, paymentApi),
        payment.factory4.createPaymentContainer(commonContainer, paymentApi),
    )
}
