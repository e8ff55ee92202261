/*
 * Turns BLIK checkout data into a parcelable state in submitOrder, then in saveOrder registers the
 * payment, starts the wait step and reports a status. submitOrder stores the teaser id, the
 * internal payment id, the order and the BLIK code, with an empty string when no code arrived. The
 * creation time written onto the state marks the payment as registered, so a second saveOrder on
 * the same state skips the request.
 */
package app.payment.blik

import payment.blikcode.PaymentItemMapper
import obderex.PaymentContainer
import app.checkout5.CheckoutApi
import app.checkout5.OrderSnapshot
import app.model.NamedEntity
import app.payment.model.Order
import app.payment.model.PaymentDataReceived
import app.payment.model.PaymentInfo
import app.payment.model.PaymentOutcome
import app.request.RequestHandler
import app.order.OrderValidator
import payment.blik2.WaitForFennoRel
import payment.validation.requireEmpty
import payu.blik.teaser.FennoRelDefaults

class PayuBlikPblPaymentProcessor(
    private val teaser: PaymentInfo,
    private val config: FennoRelDefaults,
    private val commonContainer: PaymentContainer,
    private val payuBlikPblRepository: RequestHandler,
    private val waitForFennoRel: WaitForFennoRel
) : CheckoutApi {
    override val checkoutConfig: PaymentInfo get() = teaser
    override fun observeStatus(orderId: String): PaymentOutcome.Completed =
        PaymentOutcome.Completed(orderId, false)

    override suspend fun submitOrder(
        internalPaymentId: String,
        order: Order,
        paymentDataReceived: PaymentDataReceived
    ): Any {
        return PayuBlikPblPaymentState(
            teaser.id,
            internalPaymentId,
            order,
            paymentDataReceived.blikCode.orEmpty()
        )
    }

    override suspend fun saveOrder(orderSnapshot: OrderSnapshot): Any {
        // A snapshot of any other type makes this cast throw, so only states built by submitOrder
        // here can be saved.
        val submitted = orderSnapshot as PayuBlikPblPaymentState
        processPayment(submitted)
        waitForFennoRel.startFennoRel(submitted)
        return observeStatus(submitted.order.id)
    }

    // The payment is only created once; afterwards the stored creation time is reused
    private suspend fun processPayment(augmented: NamedEntity) {
        val time = augmented.paymentCreatedAt ?: run {
            OrderValidator.validate(augmented.order)
            PaymentItemMapper.map(augmented.blikCode).requireEmpty()
            payuBlikPblRepository.handleRequest(config, augmented.order, augmented.blikCode)
            commonContainer.clock.now()
        }
        augmented.paymentCreatedAt = time
    }
}
