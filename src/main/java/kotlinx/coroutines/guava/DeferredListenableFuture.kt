/*
 * Exposes a Deferred as a ListenableFuture by registering a completion handler on it inside
 * CallbackToFutureAdapter and returning the tag the adapter uses for debugging.
 */
package kotlinx.coroutines.guava

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.Deferred

/**
 * Converts this deferred value to the instance of [ListenableFuture].
 */
public fun <T> Deferred<T>.asListenableFuture(
    tag: Any? = "Deferred.asListenableFuture"
): ListenableFuture<T> {
    return CallbackToFutureAdapter.getFuture { completer -> completer.attachCompletion(this, tag) }
}

private fun <T> CallbackToFutureAdapter.Completer<T>.attachCompletion(deferred: Deferred<T>, debugTag: Any?): Any? {
    // If the deferred has already finished, invokeOnCompletion runs the handler at once, so the
    // future still completes.
    deferred.invokeOnCompletion(DeferredCompletionHandler(this, deferred))

    return debugTag
}
