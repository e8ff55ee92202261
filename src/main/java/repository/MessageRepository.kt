package repository

import app.message.ContentUri
import app.message.FileDownloadStatus
import app.message.Message
import app.message.MessagesPage
import kotlinx.coroutines.flow.StateFlow

/**
 * The conversation's message list, as chat/messages/MessageStore keeps it: one page of messages, changed by id.
 */
interface MessageRepository {
    val messagesFlow: StateFlow<MessagesPage>

    /** The newest message that is neither a typing indicator nor a draft, or null. */
    suspend fun getNewestMessage(): Message?

    suspend fun markMessageFailed(messageId: String)

    suspend fun toggleDetailsVisibility(messageId: String)

    suspend fun addMessages(list: Collection<Message>)

    suspend fun updateText(messageId: String, text: Message.Text)

    suspend fun removeMessage(messageId: String): Result<List<Message>>

    suspend fun addMessagesToBack(list: List<Message>, hasMorePages: Boolean)

    suspend fun updateFile(messageId: String, file: Message.File)

    suspend fun resend(messageId: String)

    suspend fun updateFileDownloadStatus(fileId: String, fileDownloadStatus: FileDownloadStatus, contentUri: ContentUri?)

    suspend fun removeTypingOnIfNeeded()

    suspend fun addMessageOnStart(message: Message)

    suspend fun updateButton(messageId: String, button: Message.Button)
}
