/*
 * Forwards the outcome of a finished Deferred to a CallbackToFutureAdapter completer: cancellation
 * cancels the future, any other failure fails it, and success sets the completed value.
 */
package kotlinx.coroutines.guava

import androidx.concurrent.futures.CallbackToFutureAdapter
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CompletionHandler
import kotlinx.coroutines.Deferred

internal class DeferredCompletionHandler<T>(
    private val completer: CallbackToFutureAdapter.Completer<T>,
    private val deferred: Deferred<T>
) : CompletionHandler {
    override fun invoke(e: Throwable?) {
        if (e != null) {
            if (e is CancellationException) {
                completer.setCancelled()
            } else {
                completer.setException(e)
            }
        } else {
            // A null cause means the deferred completed normally, so getCompleted returns its
            // value here instead of throwing.
            completer.set(deferred.getCompleted())
        }
    }
}
