/*
 * Runs a BLIK one-click token checkout. submitOrder builds an unstamped payment state from the
 * teaser. saveOrder then stamps it, starts the wait step and reports completion. Stamping
 * validates the order, looks up the teaser's named token, registers the payment with that token
 * and records the clock time. A state that already has a timestamp skips all of this.
 */
package fennorel

import app.payment.api2.PaymentApi
import app.payment.blik3.BlikOneClickIdProvider
import app.payment.blik3.BlikOneClickTokenPayableTeaser
import app.checkout5.CheckoutApi
import app.checkout5.OrderSnapshot
import obderex.PaymentContainer
import com.weltetro.payment.common.application.exception.PaymentTokenNotFoundException
import app.payment.model.Order
import app.payment.model.PaymentDataReceived
import app.payment.model.PaymentOutcome
import app.order.OrderValidator
import payment.blik2.WaitForFennoRel

public class FennoRelHandler(
    private val teaser: BlikOneClickTokenPayableTeaser,
    private val config: BlikOneClickIdProvider,
    private val commonContainer: PaymentContainer,
    private val blikOneClickTokenRepository: PaymentApi,
    private val waitForFennoRel: WaitForFennoRel,
) :
    CheckoutApi {

    override suspend fun saveOrder(orderSnapshot: OrderSnapshot): PaymentOutcome {
        // Throws ClassCastException when given any other snapshot type.
        val state = orderSnapshot as BlikOneClickTokenPaymentState
        // Runs before startFennoRel, so the started state carries a timestamp, and a validation or
        // missing-token failure stops the flow before the wait begins.
        resolveTimestamp(state)
        this.waitForFennoRel.startFennoRel(state)
        return observeStatus(state.order.id)
    }

    /**
     * paymentCreatedAt is left null here, so the first saveOrder takes the full stamping path.
     */
    override suspend fun submitOrder(
        internalPaymentId: String,
        order: Order,
        data: PaymentDataReceived,
    ): BlikOneClickTokenPaymentState = BlikOneClickTokenPaymentState(
        teaserId = this.teaser.id,
        internalPaymentId = internalPaymentId,
        order = order,
        tokenName = this.teaser.tokenName,
    )

    /**
     * Returns Completed with the given id and a false flag, whatever the order's actual status.
     */
    override fun observeStatus(orderId: String): PaymentOutcome.Completed = PaymentOutcome.Completed(
        orderId,
        false
    )

    override val checkoutConfig: BlikOneClickTokenPayableTeaser get() = this.teaser

    private suspend fun resolveTimestamp(state: BlikOneClickTokenPaymentState): Long =
        state.paymentCreatedAt?.also {
            state.paymentCreatedAt = it
        } ?: run {
            OrderValidator.validate(state.order)
            // The tokens fetched with config are searched for an exact name match; no match throws
            // PaymentTokenNotFoundException before anything is registered.
            val tokens = this.blikOneClickTokenRepository.execute(this.config)
            (tokens.firstOrNull { it.name == this.teaser.tokenName } ?: throw PaymentTokenNotFoundException()).also {
                this.blikOneClickTokenRepository.executeWithOptions(this.config, state.order, it)
            }
            // Stamped only after executeWithOptions succeeds, so a failed registration leaves the
            // state unstamped and retryable.
            this.commonContainer.clock.now().also { state.paymentCreatedAt = it }
        }
}
