/*
 * Pays through the shared payment bus by supplying a provider that builds a PayuPblTeaserPayment.
 * It is built from this method's teaser and config, the PBL step handler, the view-result service
 * and the shared container.
 */
package app.payment.payu

import obderex.PaymentContainer
import method.PaymentMethodHandler
import app.payment.model.PaymentDataReceived
import app.payment.model.PaymentMethodVital
import app.payu.pbl.PayuPblTeaserPayment
import app.payu.flow.ConfigUpdateService
import checkout.steps.StepHandler
import payment2.NewPayUPaymentData

class PayuPaymentMethod(
    override val  paymentMethodVital: PaymentMethodVital,
    private val commonContainer: PaymentContainer,

    private val payuPblRepository: StepHandler,
    private val payuViewResultProvider: ConfigUpdateService,
) : PaymentMethodHandler {

    /**
     * The paymentId argument is sent to the bus as orderId. The NewPayUPaymentData cast runs only
     * when apiProvider is invoked, and fails there for any other config type.
     */
    override suspend fun execute(
        paymentId: String,
        paymentData: PaymentDataReceived
    ) = commonContainer.paymentBus.payWithOptions(
            orderId = paymentId,
            apiProvider = {
                PayuPblTeaserPayment(
                    checkoutConfig = paymentMethodVital.teaser,
                    config = paymentMethodVital.config as NewPayUPaymentData,
                    payuPblRepository = payuPblRepository,
                    payuViewResultProvider = payuViewResultProvider,
                    commonContainer = commonContainer
                )
            },
            paymentDataReceived = paymentData
        )
}
