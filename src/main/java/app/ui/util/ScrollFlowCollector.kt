package app.ui.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Adapts a no-argument action to a signal collector; the signal's value is never read.
 */
internal class ScrollFlowCollector(
    private val scope: CoroutineScope,
    private val action: suspend () -> Unit,
) : FlowCollector<EventBus.Signal> {
    override suspend fun emit(value: EventBus.Signal) {
        // Failures of the action are ignored so collection keeps going
        runCatching { action() }
    }
}
