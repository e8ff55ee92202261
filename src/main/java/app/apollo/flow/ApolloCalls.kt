/*
 * Bridges the Apollo callback API to coroutines. `await` turns one enqueued query or mutation into
 * a suspending call that resumes once. `toFlow` runs a copy of a subscription inside a
 * `callbackFlow`, with `ChannelCallback` pushing each event into the flow's channel.
 */
package app.apollo.flow

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.ApolloSubscriptionCall
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Suspends until the enqueued call reports back: a response resumes with it, and an
 * `ApolloException` is rethrown to the caller.
 */
suspend fun <T> ApolloCall<T>.await(): Response<T> {
    // Cancelling the waiting coroutine also cancels the underlying Apollo call.
    return suspendCancellableCoroutine { continuation ->
        continuation.invokeOnCancellation { cancel() }
        enqueue(object : ApolloCall.Callback<T>() {
            // Lets only the first callback resume the continuation, since resuming it a second
            // time would throw.
            private val hasBeenResumed = AtomicBoolean(false)

            override fun onFailure(e: ApolloException) {
                if (!hasBeenResumed.getAndSet(true)) {
                    continuation.resumeWithException(e)
                }
            }

            override fun onResponse(response: Response<T>) {
                if (!hasBeenResumed.getAndSet(true)) {
                    continuation.resume(response)
                }
            }
        })
    }
}

fun <T> ApolloSubscriptionCall<T>.toFlow(): Flow<Response<T>> = callbackFlow {
    // Executes a clone, so the receiver itself is never executed, and each collection of the flow
    // gets its own run.
    val clone = this@toFlow.clone()
    clone.execute(ChannelCallback(this))
    // Keeps the flow open until the collector stops or the channel closes, then cancels the cloned
    // subscription.
    awaitClose { clone.cancel() }
}
