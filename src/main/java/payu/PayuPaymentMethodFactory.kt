/*
 * Provides the PayU payment method. canHandle accepts a received method whose code equals the PayU
 * method code, and awaitToken wraps that method in a PayuPaymentMethodLoader. The loader gets a
 * teaser with the PayU provider code as its id, the received title, logo, disabled flag and amount
 * condition, and resource ids from the shared container.
 */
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
import payment.await.PaymentComponentBase

internal class PayuPaymentMethodFactory(
    private val commonContainer: PaymentContainer,
    private val payuProviderRepository: TokenApi,
    private val payuPayableMethodFactoryCollection: List<PaymentComponentBase>
): PaymentMethodProvider {

    override suspend fun awaitToken(paymentMethod: PaymentMethodReceived): PayuPaymentMethodLoader {
        return PayuPaymentMethodLoader(
            paymentMethodVital = PaymentMethodVital(
                config = payuMethodType,
                teaser = PayuProviderTeaser(
                    id = PaymentMethodType.PAYU_PROVIDER.code,
                    title = paymentMethod.title,
                    titleRes = commonContainer.teaserResources.titles.payuProvider as? Int,
                    disabled = paymentMethod.disabled,
                    logo = paymentMethod.logo,
                    logoRes = commonContainer.teaserResources.logos.payuProvider as? Int,
                    amountCondition = paymentMethod.amountCondition
                ),
                analytic = PayuAnalytics.instance,
            ),
            payuProviderRepository = payuProviderRepository,
            payuPayableMethodFactoryCollection = payuPayableMethodFactoryCollection
        )
    }

    override fun canHandle(paymentMethod: PaymentMethodReceived): Boolean {
        return paymentMethod.method == payuMethodType.code
    }

    /**
     * This is set during construction, and the methods only read it afterwards, so declaring it
     * last is fine.
     */
    private val payuMethodType = PayuMethodCode.instance
}
