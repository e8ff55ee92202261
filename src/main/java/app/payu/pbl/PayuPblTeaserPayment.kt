/*
 * Drives a PBL payment: submitOrder only builds the state, and saveOrder validates the order,
 * creates the payment unless the state already holds a creation time, waits for its status from
 * that time and returns a completed outcome.
 */
package app.payu.pbl

import app.checkout5.CheckoutApi
import app.checkout5.OrderSnapshot
import app.order.OrderValidator
import obderex.PaymentContainer
import app.payment.model.Order
import app.payment.model.PaymentAction
import app.payment.model.PaymentDataReceived
import app.payment.model.PaymentInfo
import app.payment.model.PaymentOutcome
import app.payment.polling.PayuStatusCheck
import app.payment.polling.WaitForPaymentOptions
import app.payu.flow.ConfigUpdateService
import checkout.steps.StepHandler
import payment2.NewPayUPaymentData

class PayuPblTeaserPayment(
    override val checkoutConfig: PaymentInfo,
    private val config: NewPayUPaymentData,
    private val payuPblRepository: StepHandler,
    private val payuViewResultProvider: ConfigUpdateService,
    private val commonContainer: PaymentContainer,
) : CheckoutApi {
    override suspend fun submitOrder(
        internalPaymentId: String,
        order: Order,
        paymentDataReceived: PaymentDataReceived,
    ): PayuPblPaymentState {
        // Nothing is created here; the null paymentCreatedAt makes the first flow run create the
        // payment.
        return PayuPblPaymentState(
            teaserId = checkoutConfig.id,
            internalPaymentId = internalPaymentId,
            order = order,
            method = config.method,
        )
    }

    override suspend fun saveOrder(snapshot: OrderSnapshot): PaymentOutcome {
        // Throws ClassCastException if the snapshot is not a PayuPblPaymentState.
        return runPaymentFlow(snapshot as PayuPblPaymentState)
    }

    override fun observeStatus(orderId: String): PaymentOutcome.Completed {
        // Built directly, with no lookup; isOnDeliveryPayment is always false.
        return PaymentOutcome.Completed(orderId, isOnDeliveryPayment = false)
    }

    // Creates the payment once and remembers when it was created.
    private suspend fun ensurePaymentCreated(state: PayuPblPaymentState): Long {
        // The step must return a RedirectAction or the cast throws; the timestamp is read after
        // applyUpdate returns, and its result is discarded.
        val createdAt = state.paymentCreatedAt ?: payuViewResultProvider.applyUpdate(state) {
            payuPblRepository.handleStep(config, state.order) as PaymentAction.RedirectAction
        }.let { commonContainer.clock.now() }
        state.paymentCreatedAt = createdAt
        return createdAt
    }

    suspend fun runPaymentFlow(state: PayuPblPaymentState): PaymentOutcome.Completed {
        // Validation runs first so an invalid order never reaches payment creation.
        OrderValidator.validate(state.order)
        val createdAt = ensurePaymentCreated(state)
        val payuStatus = commonContainer.waitForPayment.waitForPayment(
            WaitForPaymentOptions(state.order.id, createdAt, 2, 10),
        )
        // Status is verified once waiting ends, before the outcome is built.
        PayuStatusCheck.verify(payuStatus)
        return observeStatus(state.order.id)
    }
}
