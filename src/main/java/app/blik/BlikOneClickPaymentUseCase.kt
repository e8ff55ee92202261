/*
 * Runs checkout for a BLIK code payment. submitOrder only builds a BlikOneClickCodePaymentState
 * from the order and the received code. saveOrder then calls awaitPayment, which creates the
 * payment at most once, starts the wait step and returns a Completed outcome. The creation time
 * stored on the state lets repeated saves skip creating the payment again.
 */
package app.blik

import payment.blikcode.PaymentItemMapper
import payment.blikcode.BlikOneClickCodeRepository
import app.checkout5.CheckoutApi
import app.checkout5.OrderSnapshot
import obderex.PaymentContainer
import app.model.NamedEntity
import app.order.OrderValidator
import app.payment.model.Order
import app.payment.model.PaymentDataReceived
import app.payment.model.PaymentInfo
import app.payment.model.PaymentOutcome
import blik.BlikOneClickName
import payment.blik2.WaitForFennoRel
import payment.validation.requireEmpty

class BlikOneClickPaymentUseCase(
    private val teaser: PaymentInfo,
    private val config: BlikOneClickName,
    private val commonContainer: PaymentContainer,
    private val blikOneClickCodeRepository: BlikOneClickCodeRepository,
    private val waitForFennoRel: WaitForFennoRel
) : CheckoutApi {

    override val checkoutConfig: PaymentInfo
        get() = teaser

    override suspend fun submitOrder(
        internalPaymentId: String,
        order: Order,
        paymentData: PaymentDataReceived
    ): OrderSnapshot {
        return BlikOneClickCodePaymentState(
            teaserId = checkoutConfig.id,
            internalPaymentId = internalPaymentId,
            order = order,
            blikCode = paymentData.blikCode ?: "",
        )
    }

    /**
     * Expects the snapshot returned by submitOrder. Any other OrderSnapshot type fails the cast
     * with ClassCastException.
     */
    override suspend fun saveOrder(orderSnapshot: OrderSnapshot): PaymentOutcome
    = awaitPayment(orderSnapshot as BlikOneClickCodePaymentState)

    override fun observeStatus(orderId: String): PaymentOutcome.Completed {
        return PaymentOutcome.Completed(orderId, false)
    }

    suspend fun awaitPayment(state: BlikOneClickCodePaymentState): PaymentOutcome.Completed {
        // Runs before startFennoRel, so the wait starts only once creation has succeeded or was
        // already recorded. An exception here means the wait never starts.
        ensurePaymentCreated(state)
        waitForFennoRel.startFennoRel(state)
        return observeStatus(state.order.id)
    }

    // Creates the payment only once; afterwards the stored creation time is kept.
    private suspend fun ensurePaymentCreated(state: NamedEntity) {
        // If any step inside run throws, the field stays null and the next call retries validation
        // and creation. The clock is read only after the repository call returns.
        state.paymentCreatedAt = state.paymentCreatedAt ?: run {
            OrderValidator.validate(state.order)
            PaymentItemMapper.map(state.blikCode).requireEmpty()
            blikOneClickCodeRepository.createOrderPayment(config, state.order, state.blikCode)
            commonContainer.clock.now()
        }
    }
}
