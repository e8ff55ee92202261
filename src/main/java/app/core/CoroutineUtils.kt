package app.core

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first

/**
 * Null and already-cancelled jobs are ignored.
 */
fun cancelJob(job: Job?) {
    if (job?.isCancelled == false) {
        job.cancel()
    }
}

// Suspends until the flow has at least one subscriber, then emits.
suspend fun MutableSharedFlow<Any?>.emitWhenSubscribed(value: Any?) {
    // Waits because an emit with no subscribers would be discarded.
    subscriptionCount.first { it > 0 }
    emit(value)
}
