/*
 * Saves new messages to the owner's holder on the IO dispatcher, and tells it whether a history
 * cursor has been recorded yet.
 */
package app.chat3

import app.message.Message
import kotlinx.coroutines.withContext

internal class SaveCoroutine(private val owner: ChatViewModel) {

    suspend operator fun invoke(newItems: List<Message>) {
        val dispatcher = owner.dispatchersProvider.io
        withContext(dispatcher) {
            val hasTimestamp = owner.lastHistoryCursor != null
            owner.chatMessagesHolder.save(newItems, hasTimestamp)
        }
    }
}
