/*
 * Builds a PayuPaymentMethodFactory from a shared container and a PaymentApi, first wrapping the
 * API as a TokenApi and then passing three services that are built from the same two inputs.
 */
package app.payment7

import app.payment.api.PaymentApi
import app.payment.token.TokenApi
import payment.methods.data.PayByLinksDataSource
import payment.methods.data.PayuProviderRepositoryImpl
import braverel.createFirstModule
import obderex.PaymentContainer
import payment.di.createPaymentInteractor
import payu.PayuPaymentMethodFactory
import payment.factory.createCheckoutService

/**
 * Every dependency below is built from the same commonContainer and paymentApi, so the factory and
 * its listed services all receive the same references.
 */
internal fun buildComponent(
    commonContainer: PaymentContainer,
    paymentApi: PaymentApi
): PayuPaymentMethodFactory {
    val tokenApi = createApiAdapter(paymentApi)
    return PayuPaymentMethodFactory(
        commonContainer,
        tokenApi,
        listOf(
            createCheckoutService(commonContainer, paymentApi),
            createPaymentInteractor(commonContainer, paymentApi),
            createFirstModule(commonContainer, paymentApi)
        )
    )
}

/**
 * Each call creates a new PayByLinksDataSource and repository around the given API. Nothing is
 * cached between calls.
 */
fun createApiAdapter(paymentApi: PaymentApi): TokenApi {
    return PayuProviderRepositoryImpl(PayByLinksDataSource(paymentApi))
}
