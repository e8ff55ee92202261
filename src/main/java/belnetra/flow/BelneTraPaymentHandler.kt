/*
 * Runs a payment that needs a separate payment screen and suspends until that screen reports a
 * result. submitOrder wraps the request id and order into a BelneTraPaymentState, and saveOrder
 * passes that state to processPayment. processPayment validates the order, registers a callback
 * with the container's result handler, launches the activity with URLs from the processor, and
 * awaits the callback's deferred. A Success result yields a completed outcome, and Error or
 * Aborted become exceptions.
 */
package belnetra.flow

import app.checkout5.CheckoutApi
import app.checkout5.OrderSnapshot
import app.payment.model.Order
import app.payment.model.PaymentDataReceived
import app.payment.model.PaymentInfo
import app.payment.model.PaymentOutcome
import app.payment.model.PaymentResult2
import app.payment.belneTra.BelneTraMethodType
import app.payment.belneTra.BelneTraResult
import app.payment.belneTra.BelneTraViewData
import app.payment.view.paymentId
import app.order.OrderValidator
import app.payment.view.PaymentViewId
import app.payment8.PaymentProcessor
import com.weltetro.payment.common.application.exception.PaymentBusAbortException
import com.weltetro.payment.common.application.exception.PaymentDomainException
import com.weltetro.payment.common.application.exception.PaymentViewException
import com.weltetro.payment.belnetra.presentation.activity.BelneTraPaymentActivity
import obderex.PaymentContainer
import kotlinx.coroutines.CompletableDeferred
import payment.result2.PaymentCallback
import common.result.unwrap

internal class BelneTraPaymentHandler(
    override val checkoutConfig: PaymentInfo,
    private val config: BelneTraMethodType,
    private val commonContainer: PaymentContainer,
    private val belneTraRepository: PaymentProcessor
) : CheckoutApi {

    override suspend fun submitOrder(
        requestId: String,
        order: Order,
        paymentDataReceived: PaymentDataReceived
    ): BelneTraPaymentState {
        return BelneTraPaymentState(
            teaserId = checkoutConfig.id,
            internalPaymentId = requestId,
            order = order
        )
    }

    override suspend fun saveOrder(
        orderSnapshot: OrderSnapshot
    ): PaymentOutcome.Completed {
        // Only BelneTraPaymentState snapshots are accepted, and any other snapshot type fails the
        // cast with ClassCastException.
        return processPayment(orderSnapshot as BelneTraPaymentState)
    }

    /**
     * Builds the outcome directly from the given id without querying anything, always marking it
     * as not paid on delivery.
     */
    override fun observeStatus(orderId: String): PaymentOutcome.Completed {
        return PaymentOutcome.Completed(
            orderId = orderId,
            isOnDeliveryPayment = false
        )
    }

    suspend fun processPayment(paymentState: BelneTraPaymentState): PaymentOutcome.Completed {
        OrderValidator.validate(paymentState.order)

        // Returns only after a Success result, so the completed outcome below is reached only once
        // authorization succeeded.
        awaitAuthResult(paymentState)

        return observeStatus(paymentState.order.id)
    }

    private suspend fun awaitAuthResult(paymentState: BelneTraPaymentState) {
        val callbackHolder = commonContainer.paymentViewResultHandler
        val requestId = paymentId(paymentState)

        val deferred = CompletableDeferred<BelneTraResult>()

        // Реализация, способная кинуть авторизационный результат по requestId
        val authCallback = AuthResultCallback(requestId, deferred)
        // Registered before the screen opens so that a result delivered right after launch still
        // reaches the deferred.
        callbackHolder.addListener(authCallback)

        // If the listener already completed the deferred during registration, the screen is not
        // opened.
        if (!deferred.isCompleted) {
            try {
                openPaymentScreen(paymentState, requestId)
            } catch (e: Throwable) {
                // Unregister on a failed launch so the holder keeps no callback whose deferred
                // nobody awaits, then rethrow.
                callbackHolder.removeListener(authCallback)
                throw e
            }
        }

        // runCatching holds any failure or cancellation from await, so the listener below is
        // removed on those paths too; getOrThrow rethrows it afterwards.
        val authResult = runCatching { deferred.await() }

        // После получения авторизационного результата, убираем коллбэк с таким requestId
        callbackHolder.removeListener(authCallback)

        // Success returns normally, Error becomes PaymentViewException, and Aborted becomes
        // PaymentBusAbortException.
        when (authResult.unwrap().getOrThrow()) {
            is BelneTraResult.Success -> Unit
            is BelneTraResult.Error -> throw PaymentViewException()
            is BelneTraResult.Aborted -> throw PaymentBusAbortException()
        }
    }

    private suspend fun openPaymentScreen(paymentState: BelneTraPaymentState, requestId: String) {
        // The processor's action supplies the redirect, continue and fail URLs handed to the
        // screen together with requestId.
        val paymentAction = belneTraRepository.process(config, paymentState.order)

        commonContainer
            .paymentActivityWrapperProvider.await()
            .launch(
                BelneTraPaymentActivity,

                BelneTraViewData(
                    requestId = requestId,
                    redirectUrl = paymentAction.redirectUrl,
                    continueUrl = paymentAction.continueUrl,
                    failUrl = paymentAction.failUrl
                ),

                paymentState,
                PaymentViewId.PAY_PO
            )
    }

    /**
     * Bridges the result handler to one awaiting call: the first accepted result or error
     * completes the deferred, and later completions are ignored by CompletableDeferred.
     */
    private class AuthResultCallback(
        private val requestId: String,
        private val deferred: CompletableDeferred<BelneTraResult>
    ) : PaymentCallback {

        override fun accepts(result: PaymentResult2): Boolean {
            return result is BelneTraResult
        }

        /**
         * Exposes the requestId this callback was created for.
         */
        override fun getMessage(): String = requestId

        override fun handle(result: PaymentResult2) {
            // The cast relies on accepts admitting only BelneTraResult values.
            deferred.complete(result as BelneTraResult)
        }

        override fun onError(cause: Throwable) {
            // Makes the pending await throw this cause.
            deferred.completeExceptionally(cause)
        }
    }
}
