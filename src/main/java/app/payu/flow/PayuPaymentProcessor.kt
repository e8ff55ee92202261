/*
 * Runs one PayU payment by waiting on a result listener. applyUpdate registers a callback keyed by
 * the payment id, and opens the PayU view with the redirect action from block only if no result
 * has arrived yet. It then suspends on a deferred value until the callback completes it. The
 * listener is removed in finally before the outcome is examined. Error and Cancelled results
 * become exceptions, and Success returns normally.
 */
package app.payu.flow

import obderex.PaymentContainer
import app.checkout5.FlowSource
import app.payment.model.PaymentAction
import app.payment.model.PaymentResult2
import app.payment.view.paymentId
import app.payment.view.PaymentViewId
import payment.result2.PaymentCallback
import com.weltetro.payment.common.application.exception.PaymentBusAbortException
import com.weltetro.payment.common.application.exception.PaymentDomainException
import com.weltetro.payment.common.application.exception.PaymentViewException
import com.weltetro.payment.payu.presentation.activity.PayuPaymentActivity
import common.result.unwrap
import kotlinx.coroutines.CompletableDeferred
import payu.PayuResult
import payu.PayuViewData

class PayuPaymentProcessor(
    private val commonContainer: PaymentContainer,
) : ConfigUpdateService {
    override suspend fun applyUpdate(
        flow: FlowSource,
        block: suspend () -> PaymentAction.RedirectAction,
    ) {
        val handler = commonContainer.paymentViewResultHandler
        val orderId = paymentId(flow)
        val deferred = CompletableDeferred<PayuResult>()
        val callback = ResultCallback(orderId, deferred)
        // The listener is registered before anything is launched, so a result delivered early
        // still completes the deferred and the view is skipped.
        handler.addListener(callback)
        val paymentResult = try {
            // The result may already be available; only open the payment view if it is not
            if (!deferred.isCompleted) {
                val session = commonContainer.paymentActivityWrapperProvider.await()
                val redirectAction = block.invoke()
                session.launch(PayuPaymentActivity,
                    PayuViewData(redirectAction = redirectAction,
                        paymentId = orderId), flow, PaymentViewId.PAYU_PBL)
            }
            // runCatching captures a failure completed through onError, so it is rethrown below
            // only after the callback is removed.
            runCatching { deferred.await() }
        } finally {
            handler.removeListener(callback)
        }
        // Error maps to PaymentViewException and Cancelled to PaymentBusAbortException, so callers
        // see only a normal return for Success.
        when (val payuResult = paymentResult.unwrap().getOrThrow()) {
            is PayuResult.Error -> throw PaymentViewException()
            is PayuResult.Cancelled -> throw PaymentBusAbortException()
            is PayuResult.Success -> Unit

        }

    }

    /**
     * Bridges the result handler's callbacks into the deferred value; getMessage exposes the order
     * id this callback was created for.
     */
    private class ResultCallback(

        private val orderId: String,

        private val deferred: CompletableDeferred<PayuResult>,

        ) : PaymentCallback {

        override fun getMessage(): String = orderId

        override fun handle(result: PaymentResult2) {

            // The cast relies on accepts admitting only PayuResult; if the deferred is already
            // completed, CompletableDeferred ignores a later result.
            deferred.complete(result as PayuResult)

        }

        override fun onError(cause: Throwable) {

            // The failure is kept in the deferred and surfaces from await inside runCatching, not
            // from this callback.
            deferred.completeExceptionally(cause)

        }

        override fun accepts(result: PaymentResult2): Boolean = result is PayuResult

    }

}
