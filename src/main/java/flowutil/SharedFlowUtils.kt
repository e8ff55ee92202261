package flowutil

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first

/** Emit immediately once at least one collector is subscribed. */
suspend fun <T> MutableSharedFlow<T>.emitWhenSubscribed(value: T) {
    // Suspends until a collector subscribes, so the value is not dropped.
    subscriptionCount.first { it > 0 }
    emit(value)
}
