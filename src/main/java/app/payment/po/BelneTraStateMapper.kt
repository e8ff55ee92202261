/*
 * Wraps a BelneTraPaymentState into a BelneTraPaymentHandler, passing the same injected container
 * and processor to every handler it builds.
 */
package app.payment.po

import app.payment.model.AmountCondition
import app.payment.belneTra.BelneTraMethodType
import app.payment.belneTra.BelneTraPayableTeaser
import obderex.PaymentContainer
import app.payment8.PaymentProcessor
import belnetra.flow.BelneTraPaymentHandler
import belnetra.flow.BelneTraPaymentState

internal class BelneTraStateMapper(
    private val commonContainer: PaymentContainer,
    private val belneTraRepository: PaymentProcessor,
) {
    /**
     * Only the teaser id comes from the state; disabled is fixed to false and the amount condition
     * to None, whatever the state holds.
     */
    fun toViewState(paymentState: BelneTraPaymentState): BelneTraPaymentHandler =
        BelneTraPaymentHandler(
            BelneTraPayableTeaser(
                id = paymentState.teaserId,
                disabled = false,
                amountCondition = AmountCondition.None,
            ),
            BelneTraMethodType,
            commonContainer,
            belneTraRepository,
        )
}
