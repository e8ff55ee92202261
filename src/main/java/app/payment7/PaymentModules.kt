package app.payment7

import app.payment.api.PaymentApi
import app.payment.token.TokenApi
import payment.methods.data.PayByLinksDataSource
import payment.methods.data.PayuProviderRepositoryImpl
import payment.factory.createCheckoutService
import payment.interactor.createPaymentInteractor
import af.PaymentComponents
import obderex.PaymentContainer
import payu.PayuPaymentMethodFactory

fun buildComponent(
    commonContainer: PaymentContainer,
    paymentApi: PaymentApi
): PayuPaymentMethodFactory {
    // The token adapter and every module below are built from the same paymentApi instance.
    val tokenApi = createApiAdapter(paymentApi)
    return PayuPaymentMethodFactory(
        commonContainer,
        tokenApi,
        listOf(
            commonContainer.createCheckoutService(paymentApi),
            commonContainer.createPaymentInteractor(paymentApi),
            PaymentComponents.createFirstModule(commonContainer, paymentApi)
        )
    )
}

fun createApiAdapter(paymentApi: PaymentApi): TokenApi {
    // The data source wraps paymentApi, and the repository exposes it to the factory as a
    // TokenApi.
    return PayuProviderRepositoryImpl(PayByLinksDataSource(paymentApi))
}
