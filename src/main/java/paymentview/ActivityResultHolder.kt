/*
 * Passes a PaymentViewLauncher from deliver to a suspended await through a CompletableDeferred.
 */
package paymentview

import kotlinx.coroutines.CompletableDeferred

internal class ActivityResultHolder : ActivityResultAwaiter {

    private var pendingResult = CompletableDeferred<PaymentViewLauncher>()

    /**
     * Dismisses an already delivered launcher, since getCompleted throws while pending and
     * runCatching ignores that, then installs a fresh deferred.
     */
    private fun resetPending(): Unit = pendingResult.run {
        runCatching { getCompleted().dismiss() }
        pendingResult = CompletableDeferred()
    }

    override fun deliver(activityWrapper: PaymentViewLauncher) {
        resetPending()
        pendingResult.complete(activityWrapper)
    }

    override suspend fun await(): PaymentViewLauncher = pendingResult.await()
}
