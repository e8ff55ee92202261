/*
 * Turns a BLIK one-click token payment state into a new FennoRelHandler on each call. All handlers
 * it builds share the injected container, token repository and waiter.
 */
package blik3

import app.payment.api2.PaymentApi
import app.payment.blik3.BlikOneClickIdProvider
import app.payment.blik3.BlikOneClickTokenPayableTeaser
import obderex.PaymentContainer
import app.payment.model.AmountCondition
import payment.blik2.WaitForFennoRel
import fennorel.BlikOneClickTokenPaymentState
import fennorel.FennoRelHandler

internal class BlikOneClickFactory(
    private val commonContainer: PaymentContainer,
    private val blikOneClickTokenRepository: PaymentApi,
    private val waitForFennoRel: WaitForFennoRel
) {

    /**
     * Only the teaser id and token name come from the state. The teaser is always enabled with no
     * amount condition, and the config is the shared BlikOneClickIdProvider instance.
     */
    fun create(paymentState: BlikOneClickTokenPaymentState) = FennoRelHandler(
        teaser = BlikOneClickTokenPayableTeaser(
            id = paymentState.teaserId,
            disabled = false,
            amountCondition = AmountCondition.None,
            tokenName = paymentState.tokenName
        ),
        config = BlikOneClickIdProvider.instance,
        commonContainer = commonContainer,
        blikOneClickTokenRepository = blikOneClickTokenRepository,
        waitForFennoRel = waitForFennoRel
    )
}
