/*
 * Turns a PayU pay-by-link state into a PayuPblTeaserPayment, wiring in the shared container, the
 * step handler and the config update service.
 */
package app.payu

import obderex.PaymentContainer
import app.payment.model.AmountCondition
import app.payu.flow.ConfigUpdateService
import app.payu.pbl.PayuPblPaymentState
import app.payu.pbl.PayuPblTeaserPayment
import checkout.steps.StepHandler
import payment2.NewPayUPaymentData
import payment2.PayuPblPayableTeaser

class PayuPaymentFactory(
    private val commonContainer: PaymentContainer,
    private val payuPblRepository: StepHandler,
    private val payuViewResultProvider: ConfigUpdateService,
) {
    /**
     * The state supplies only two values: teaserId becomes the teaser id, and method goes into
     * NewPayUPaymentData. The teaser is always enabled, with AmountCondition.None.
     */
    fun createPayuPayment(paymentState: PayuPblPaymentState) = PayuPblTeaserPayment(
        checkoutConfig = PayuPblPayableTeaser(
            id = paymentState.teaserId,
            disabled = false,
            amountCondition = AmountCondition.None,
        ),

        config = NewPayUPaymentData(
            paymentMethod = paymentState.method,
        ),

        payuPblRepository = payuPblRepository,
        payuViewResultProvider = payuViewResultProvider,
        commonContainer = commonContainer,
    )
}
