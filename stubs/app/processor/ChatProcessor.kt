// Stand-in for the chat SDK's ChatProcessor: what the chat screen calls, done by the chat controller
// (app/chat3/ChatViewModel.kt) over the SDK core's stand-in (stubs/app/chat3/ChatCore.kt). Only the
// members that are called.
package app.processor

import app.chat3.ChatController
import app.message.ContentUri
import app.message.Message
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

internal class ChatProcessor(private val controller: ChatController) {

    val isLoading: StateFlow<Boolean> get() = controller.getLoadingState()

    /** The conversation's messages, oldest first; a failed send stays listed with the ERROR status. */
    val chatItemsFlow: Flow<List<Message>?> get() = controller.getMessages().map { it.messages }

    /** Starts the chat (live messages, receipts) and loads the newest page of its history. */
    fun initialize(isRestored: Boolean) {
        controller.start()
        controller.requestRefresh()
    }

    /** Sends [message] to the signed-in conversation ([chatId] names it for the log only). */
    suspend fun processMessage(message: String, chatId: String) = controller.sendText(message)

    suspend fun sendButton(buttonId: String, caption: String) = controller.sendButton(buttonId, caption)

    suspend fun sendAttachment(contentUri: ContentUri) = controller.sendFile(contentUri)

    /** Sends again the failed message of the bubble id [content]. */
    suspend fun resendMessage(content: String) = controller.retryMessage(content)

    fun onCleared() = controller.stop()
}
