/*
 * Broadcasts payload-free signals; with no replay or buffer, emit waits for current collectors and
 * is dropped when none exist.
 */
package app.ui.util

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class EventBus {
    object Signal

    private val mutableEvents = MutableSharedFlow<Signal>()
    val events = mutableEvents.asSharedFlow()

    suspend fun emit() {
        mutableEvents.emit(Signal)
    }
}
