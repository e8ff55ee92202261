package paymentview

import kotlinx.coroutines.CompletableDeferred

internal class ActivityResultHolder : ActivityResultAwaiter {

    private var pendingResult = CompletableDeferred<PaymentViewLauncher>()

    /**
     * Dismisses any previously delivered launcher. A deferred that is still pending is kept,
     * so callers already awaiting it receive the next launcher.
     */
    private fun resetPending(): Unit = pendingResult.run {
        if (!isCompleted) return@run
        runCatching { getCompleted().dismiss() }
        pendingResult = CompletableDeferred()
    }

    override fun deliver(activityWrapper: PaymentViewLauncher) {
        resetPending()
        pendingResult.complete(activityWrapper)
    }

    override suspend fun await(): PaymentViewLauncher = pendingResult.await()
}
