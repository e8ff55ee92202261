package app.chat3

import app.flow.NoValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class ConnectionStateFlow(
    private val chat: ChatViewModel,
) {
    // Emits (previous, current) pairs of the connection status.
    suspend fun connectionStates(): Flow<Pair<Boolean, Boolean>> {
        val statusFlow = chat.subscribeToWebSocketConnectionStatusChangesUseCase.source.statusChanges()
        return flow {
            // NoValue means no status seen yet; the first status only seeds prev.
            var prev: Any? = NoValue
            statusFlow.collect { curr ->
                val p = prev
                // Statuses true, false, true emit (true,false), then (false,true).
                if (p !== NoValue) emit(Pair(p as Boolean, curr as Boolean))
                prev = curr
            }
        }
    }
}
