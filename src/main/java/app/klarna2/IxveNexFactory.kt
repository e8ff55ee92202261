/*
 * Turns an IxveNexState into an IxveNexProcessor with a Klarna teaser and the injected container
 * and request handler.
 */
package app.klarna2

import app.klarna.IxveNexProcessor
import app.klarna.IxveNexState
import app.payment.model.AmountCondition
import obderex.PaymentContainer
import checkout.callbacks.RequestHandler
import klarna.teaser.KlarnaPayableTeaser
import klarna.teaser.OrderPaymentContext

internal class IxveNexFactory(
    private val commonContainer: PaymentContainer,
    private val klarnaRepository: RequestHandler,
) {
    /**
     * Only the state's teaserId is used. The teaser is always enabled, carries no amount
     * condition, and gets OrderPaymentContext as its config.
     */
    fun createIxveNex(paymentState: IxveNexState) = IxveNexProcessor(
        teaser = KlarnaPayableTeaser(
            id = paymentState.teaserId,
            disabled = false,
            amountCondition = AmountCondition.None,
        ),

        config = OrderPaymentContext,
        commonContainer = commonContainer,
        klarnaRepository = klarnaRepository,
    )
}
