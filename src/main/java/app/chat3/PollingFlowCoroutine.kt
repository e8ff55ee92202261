/*
 * Maps each refresh request to one history fetch from the owner's current cursor, and skips
 * requests while that cursor is null; a newer request cancels any fetch still running.
 */
package app.chat3

import app.flow.asChannelFlow
import app.message.Message
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapNotNull

internal class PollingFlowCoroutine(private val owner: ChatViewModel) {

    suspend operator fun invoke(): Flow<List<Message>> {
        val outerCoroutine = owner

        return outerCoroutine.refreshRequests
            .mapNotNull { outerCoroutine.lastHistoryCursor }
            .flatMapLatest { timestamp ->
                flow {
                    val items = try {
                        outerCoroutine.fetchHistory(timestamp)
                    } catch (e: Throwable) {
                        emptyList()
                    }
                    emit(items)
                }
            }
            .asChannelFlow()
    }
}
