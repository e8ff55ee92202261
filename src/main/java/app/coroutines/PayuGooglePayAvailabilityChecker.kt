/*
 * Runs a one-off availability check by launching an activity and suspending until a matching
 * result arrives through the shared payment view result handler. execute registers a callback
 * keyed by a fresh checkout id, launches the activity only if no result has come yet, then waits
 * on a deferred that the callback completes. The listener is removed in a finally block whether
 * the wait succeeds, fails or is cancelled, and the result's status becomes the returned Boolean.
 */
package app.coroutines

import app.payment.model.PaymentResult2
import app.payment.view.checkoutId
import app.payment.view.PaymentViewId
import common.result.unwrap
import com.weltetro.payment.common.application.exception.PaymentDomainException
import com.weltetro.payment.payugooglepaypbl.presentation.activity.PayuGooglePayPblAvailabilityActivity
import kotlinx.coroutines.CompletableDeferred
import obderex.PaymentContainer
import payment.payu.PayuGooglePayPblAvailabilityViewData
import payment.payu.PayuGooglePayPblAvailabilityViewResult
import payment.result2.PaymentCallback

class PayuGooglePayAvailabilityChecker(
    private val commonContainer: PaymentContainer,
) : SuspendableAction {

    override suspend fun execute(): Boolean {
        val paymentViewResultHandler = commonContainer.paymentViewResultHandler
        val checkoutId = checkoutId("google_pay_availability")
        val deferred = CompletableDeferred<PayuGooglePayPblAvailabilityViewResult>()

        val callback = AvailabilityCallback(checkoutId, deferred)
        // Registered before the launch so a result delivered while the activity starts is not
        // missed.
        paymentViewResultHandler.addListener(callback)

        val result = try {
            // The result may already have been delivered; start the activity only otherwise.
            if (!deferred.isCompleted) {
                val activityWrapper = commonContainer.paymentActivityWrapperProvider.await()
                activityWrapper.launch(
                    PayuGooglePayPblAvailabilityActivity,
                    PayuGooglePayPblAvailabilityViewData(checkoutId),
                    null,
                    PaymentViewId.PAYU_GOOGLE_PAY_PBL_AVAILABILITY,
                )
            }

            // Wrapped so the await's failure is captured; the callback is unregistered in every case.
            runCatching { deferred.await() }
        } finally {
            paymentViewResultHandler.removeListener(callback)
        }

        // A failure captured during the wait is thrown only here, after the listener is gone.
        return result.unwrap().getOrThrow().status
    }

    private class AvailabilityCallback(
        private val key: String,
        private val deferred: CompletableDeferred<PayuGooglePayPblAvailabilityViewResult>,
    ) : PaymentCallback {

        override fun getMessage(): String = key

        override fun handle(result: PaymentResult2) {
            // The cast holds for results that pass accepts; once the deferred is done, further
            // calls to complete have no effect.
            deferred.complete(result as PayuGooglePayPblAvailabilityViewResult)
        }

        override fun onError(cause: Throwable) {
            // Makes the await above throw, which runCatching captures.
            deferred.completeExceptionally(cause)
        }

        override fun accepts(result: PaymentResult2): Boolean {
            return result is PayuGooglePayPblAvailabilityViewResult
        }
    }
}
