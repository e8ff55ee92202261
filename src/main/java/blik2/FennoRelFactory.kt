/*
 * Builds a BLIK one-click payment use case from a code payment state, combining the state's teaser
 * id with the dependencies injected at construction.
 */
package blik2

import app.payment.model.AmountCondition
import blik.BlikOneClickName
import blik.OneClickPayment
import payment.blikcode.BlikOneClickCodeRepository
import app.blik.BlikOneClickCodePaymentState
import app.blik.BlikOneClickPaymentUseCase
import payment.blik2.WaitForFennoRel
import obderex.PaymentContainer

class FennoRelFactory(
    private val commonContainer: PaymentContainer,
    private val blikOneClickCodeRepository: BlikOneClickCodeRepository,
    private val waitForFennoRel: WaitForFennoRel
) {

    fun createPaymentComponent(paymentState: BlikOneClickCodePaymentState): BlikOneClickPaymentUseCase {
        // Only the teaser id comes from the state; the boolean flag and AmountCondition.None are
        // fixed, so every use case this factory builds shares them.
        val paymentType = OneClickPayment(
            paymentState.teaserId,
            false,
            AmountCondition.None
        )
        return BlikOneClickPaymentUseCase(
            paymentType,
            BlikOneClickName.INSTANCE,
            commonContainer,
            blikOneClickCodeRepository,
            waitForFennoRel
        )
    }
}
