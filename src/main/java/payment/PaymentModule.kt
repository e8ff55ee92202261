package payment

import obderex.PaymentContainer
import app.payment.api.PaymentApi
import app.payment.di.PaymentContainerFactory
import payment.factory4.PaymentContainers
import talnorix.PaymentFactories
import paymentfactory.PaymentFactory
import payment.await.PaymentMethodProvider
import zenbevik.PaymentModuleFactory
import app.payment7.PaymentModules
import paymentprovider.PaymentProviderFactory
import paymentproviders.WhitelistedPaymentProviders
import paymentrepository.PaymentRepository
import paymentservice.PaymentServiceFactory
import app.featureflags.ProviderAvailability

fun createPaymentRepository(
    paymentApi: PaymentApi,
    commonContainer: PaymentContainer
): PaymentRepository {
    return PaymentRepository(paymentApi, commonContainer)
}

fun createWhitelistedPaymentProviders(
    paymentApi: PaymentApi,
    commonContainer: PaymentContainer,
    paymentProviderWhitelist: ProviderAvailability
): WhitelistedPaymentProviders {
    // Every provider is built first; the availability filter is applied afterwards by
    // WhitelistedPaymentProviders.
    return WhitelistedPaymentProviders(
        createPaymentProviders(paymentApi, commonContainer),
        paymentProviderWhitelist
    )
}

/**
 * Every factory receives the same container and API instance, so providers share that state.
 */
private fun createPaymentProviders(
    paymentApi: PaymentApi,
    commonContainer: PaymentContainer
): List<PaymentMethodProvider> {
    // Providers appear in this fixed order, and a new list is built on each call.
    return listOf(
        PaymentContainerFactory.createContainer(commonContainer, paymentApi),
        PaymentFactory.create(commonContainer, paymentApi),
        PaymentFactories.createDomainModule(commonContainer, paymentApi),
        PaymentModules.buildComponent(commonContainer, paymentApi),
        PaymentModuleFactory.create(commonContainer, paymentApi),
        PaymentServiceFactory.createPaymentService(commonContainer, paymentApi),
        PaymentProviderFactory.create(commonContainer, paymentApi),
        PaymentContainers.createPaymentContainer(commonContainer, paymentApi),
    )
}
