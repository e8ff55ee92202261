/*
 * Pairs each websocket connection status with the one before it, so collectors can detect
 * transitions.
 */
package app.chat3

import app.flow.Uninitialized
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ConnectionStateFlow(
    private val chat: ChatViewModel,
) {
    // Emits (previous, current) pairs of the connection status.
    suspend fun connectionStates(): Flow<Pair<Boolean, Boolean>> {
        val statusFlow = chat.subscribeToWebSocketConnectionStatusChangesUseCase.source.statusChanges()
        return flow {
            var prev: Any? = Uninitialized
            statusFlow.collect { curr ->
                val p = prev
                // The first status only seeds prev, so true, false, true emits (true, false) then
                // (false, true).
                if (p !== Uninitialized) emit(Pair(p as Boolean, curr as Boolean))
                prev = curr
            }
        }
    }
}
