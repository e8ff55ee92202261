/*
 * Supplies the PayU payment method component: supports decides which received methods it accepts,
 * and create maps an accepted one to a PayuPaymentMethod. The vital data comes from
 * createPaymentVital, using the config provider and teaser resources held by commonContainer, plus
 * the injected step handler and config update service.
 */
package app.payment.flow

import app.payment.model.PaymentAmount
import app.payment.model.PaymentMethodReceived
import app.payment.model.PaymentMethodVital
import app.payment.payu.PayuPaymentMethod
import app.payu.flow.ConfigUpdateService
import checkout.steps.StepHandler
import obderex.PaymentContainer
import payment.await.PaymentComponentBase
import payment2.isGooglePayOrBlik
import payment2.isNotApplePayOrTest

internal class PayuVitalFactory(
    private val commonContainer: PaymentContainer,
    private val payuPblRepository: StepHandler,
    private val payuViewResultProvider: ConfigUpdateService,
) : PaymentComponentBase {

    /**
     * The same container feeds the mapper and is also handed to the built method.
     */
    override suspend fun create(
        received: PaymentMethodReceived,
        parentVital: PaymentMethodVital,
        amount: PaymentAmount
    ) = PayuPaymentMethod(
        paymentMethodVital = createPaymentVital(
            paymentMethodReceived = received,
            parentVital = parentVital,
            paymentDomainConfigProvider = commonContainer.paymentDomainConfigProvider,
            teaserResources = commonContainer.teaserResources,
            paymentAmount = amount
        ),
        commonContainer = commonContainer,
        payuPblRepository = payuPblRepository,
        payuViewResultProvider = payuViewResultProvider
    )

    override fun supports(paymentMethod: PaymentMethodReceived, parentVital: PaymentMethodVital): Boolean {
        // Accepts a method only when isNotApplePayOrTest holds and isGooglePayOrBlik does not;
        // parentVital is not consulted.
        return paymentMethod.method.isNotApplePayOrTest() && !paymentMethod.method.isGooglePayOrBlik()
    }
}
