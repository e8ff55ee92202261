/*
 * Waits for a payment result tied to one transaction id. It registers a callback with the payment
 * request handler, opens the wait-for-payment screen unless a result has already arrived, and then
 * suspends until the callback completes or fails a shared deferred. The listener is removed
 * whether the launch throws or the await ends.
 */
package app.result

import app.checkout5.FlowSource
import app.payment.model.FennoRelChannel
import app.payment.model.PaymentResult
import app.payment.model.PaymentResult2
import app.payment.model.WaitForPaymentViewData
import app.payment.polling.WaitForPaymentOptions
import app.payment.view.paymentId
import app.payment.view.PaymentViewId
import common.result.unwrap
import com.weltetro.payment.common.application.exception.PaymentDomainException
import com.weltetro.payment.common.presentation.activity.wait.WaitForPaymentActivity
import kotlinx.coroutines.CompletableDeferred
import paymentview.ActivityResultAwaiter
import payment.result2.PaymentCallback
import payment.result2.PaymentRequest

class PaymentResultCoordinator(
    private val paymentViewResultHandler: PaymentRequest,
    private val paymentActivityWrapperProvider: ActivityResultAwaiter
) : Producer {

    override suspend fun awaitPaymentResult(
        flowSource: FlowSource,
        options: WaitForPaymentOptions,
        type: FennoRelChannel?
    ): Any {
        val transactionId = paymentId(flowSource)
        val resultDeferred = CompletableDeferred<PaymentResult2>()
        val callback = ResultCallback(transactionId, resultDeferred)

        // The listener is added before the screen launches, so a result that arrives early is
        // caught and the isCompleted check skips the launch.
        paymentViewResultHandler.addListener(callback)

        try {
            if (!resultDeferred.isCompleted) {
                val activity = paymentActivityWrapperProvider.await()
                // When type is null, the screen is given BLIK as its channel.
                activity.launch(
                    WaitForPaymentActivity,
                    WaitForPaymentViewData(
                        requestId = transactionId,
                        options = options,
                        type = type ?: FennoRelChannel.BLIK
                    ),
                    flowSource,
                    PaymentViewId.WAIT_FOR_PAYMENT,
                )
            }
        } catch (e: Throwable) {
            paymentViewResultHandler.removeListener(callback)
            throw e
        }

        // runCatching holds both success and failure, including cancellation, so the listener is
        // removed before the outcome is returned or rethrown.
        return runCatching {
            resultDeferred.await()
        }.also {
            paymentViewResultHandler.removeListener(callback)
        }.unwrap().getOrThrow()
    }

    /**
     * A CompletableDeferred keeps only its first completion, so later handle or onError calls have
     * no effect.
     */
    class ResultCallback(
        private val transactionId: String,
        private val deferred: CompletableDeferred<PaymentResult2>
    ) : PaymentCallback {

        override fun getMessage(): String = transactionId

        override fun handle(result: PaymentResult2) {
            // accepts admits only PaymentResult, which matches this cast.
            deferred.complete(result as PaymentResult)
        }

        override fun onError(cause: Throwable) {
            deferred.completeExceptionally(cause)
        }

        override fun accepts(result: PaymentResult2): Boolean = result is PaymentResult
    }
}
