package payu

import obderex.PaymentContainer
import app.payment.model.PaymentMethodReceived
import app.payment.model.PaymentMethodVital
import app.payment.provider.PaymentMethodType
import app.payment.token.TokenApi
import app.payment5.PayuPaymentMethodLoader
import payment.await.PaymentMethodProvider
import payu.provider.PayuAnalytics
import payu.provider.PayuMethodCode
import payu.provider.PayuProviderTeaser

/**
 * Supplies PayU methods. isSupported matches on the method code, and createLoader builds a loader
 * from the received data and the container's resources.
 */
internal class PayuPaymentMethodFactory(
    private val commonContainer: PaymentContainer,
    private val payuProviderRepository: TokenApi,
    private val payuPayableMethodFactoryCollection: List<PayuPayableMethodFactory>
): PaymentMethodProvider {

    override suspend fun createLoader(paymentMethod: PaymentMethodReceived): PayuPaymentMethodLoader {
        return PayuPaymentMethodLoader(
            block = PaymentMethodVital(
                methods = payuMethodType,
                teaser = PayuProviderTeaser(
                    id = PaymentMethodType.PAYU_PROVIDER.code,
                    title = paymentMethod.title,
                    titleRes = commonContainer.teaserResources.title.resId,
                    disabled = paymentMethod.disabled,
                    logoUrl = paymentMethod.logo,
                    logoRes = commonContainer.teaserResources.logo.resId,
                    info = paymentMethod.amountCondition
                ),
                container = PayuAnalytics.instance,
            ),
            paymentRepository = payuProviderRepository,
            payableFactories = payuPayableMethodFactoryCollection
        )
    }

    /**
     * createLoader does no check of its own, so callers must ask this first.
     */
    override fun isSupported(paymentMethod: PaymentMethodReceived): Boolean {
        return paymentMethod.method == payuMethodType.code
    }

    /**
     * Although declared last, this is set during construction, before either method can run.
     */
    private val payuMethodType = PayuMethodCode.instance
}
