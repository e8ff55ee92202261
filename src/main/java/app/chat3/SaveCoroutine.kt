/*
 * Saves new messages to the owner's message store on the owner's IO dispatcher, and tells the
 * store whether the owner already has a last timestamp.
 */
package app.chat3

import app.message.Message
import kotlinx.coroutines.withContext

class SaveCoroutine(private val owner: ChatViewModel) {

    suspend operator fun invoke(newItems: List<Message>) {
        val dispatcher = owner.dispatchers.io()
        withContext(dispatcher) {
            val hasTimestamp = owner.lastTimestamp != null
            owner.messageStore.save(newItems, hasTimestamp)
        }
    }
}
