/*
 * Builds a PayuBlikPblPaymentProcessor from a PayuBlikPblPaymentState by rebuilding its teaser
 * from the id alone and using fixed FennoRel defaults. The factory holds the shared dependencies,
 * so callers pass only the state for each payment.
 */
package app.payment.blik2

import obderex.PaymentContainer
import app.payment.blik.PayuBlikPblPaymentProcessor
import app.payment.blik.PayuBlikPblPaymentState
import payment.blik2.WaitForFennoRel
import app.payment.model.AmountCondition
import app.request.RequestHandler
import payu.blik.teaser.FennoRelDefaults
import payu.blik.teaser.PblPayableTeaser

class FennoRelFactory(
    private val commonContainer: PaymentContainer,
    private val payuBlikPblRepository: RequestHandler,
    private val waitForFennoRel: WaitForFennoRel
) {

    fun createPayment(paymentState: PayuBlikPblPaymentState): PayuBlikPblPaymentProcessor {
        // Only teaserId comes from the state, and the rebuilt teaser is always enabled with
        // AmountCondition.None.
        val teaser = PblPayableTeaser(
            id = paymentState.teaserId,
            disabled = false,
            amountCondition = AmountCondition.None
        )
        // Each call returns a new processor that shares the injected container, repository and
        // waitForFennoRel.
        return PayuBlikPblPaymentProcessor(
            teaser = teaser,
            config = FennoRelDefaults,
            commonContainer = commonContainer,
            payuBlikPblRepository = payuBlikPblRepository,
            waitForFennoRel = waitForFennoRel
        )
    }
}
