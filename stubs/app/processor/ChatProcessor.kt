// Stand-in for the chat SDK's ChatProcessor: what the chat screen's view model (app/chat/ChatViewModel.kt)
// and ChatFragment call, done by the chat controller (app/chat3/ChatViewModel.kt) over the SDK core's
// stand-in (stubs/app/chat3/ChatCore.kt). Only the members that are called.
package app.processor

import app.chat3.ChatController
import app.chat3.ChatMessagesHolder
import app.chat3.messageIdUi
import app.message.Attachment
import app.message.AttachmentAction
import app.message.ContentUri
import app.message.DownloadRequest
import app.message.FileDownloadStatus
import app.message.FileInfo
import app.message.Message
import app.message.MessageStatus
import app.message.Sender
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

class ChatProcessor internal constructor(
    private val controller: ChatController,
    private val holder: ChatMessagesHolder,
) {

    val isLoading: StateFlow<Boolean> get() = controller.getLoadingState()

    /** Whether a message of the conversation failed to send. */
    val errorFlow: Flow<Boolean> get() = controller.getMessages().map { page -> page.messages.any { it.messageStatus == MessageStatus.ERROR } }

    /** Whether a message of the user's own is being sent. */
    val isUserRespondingFlow: Flow<Boolean>
        get() = controller.getMessages().map { page ->
            page.messages.any { it.author == Sender.RequestResult && it.messageStatus == MessageStatus.UPLOADING }
        }

    /** The conversation's messages, oldest first; a failed send stays listed with the ERROR status. */
    val chatItemsFlow: Flow<List<Message>?> get() = controller.getMessages().map { it.messages }

    /** Starts the chat (live messages, receipts) and loads the newest page of its history. */
    fun initialize(isRestored: Boolean) {
        controller.start()
        controller.requestRefresh()
    }

    /** Marks read customer service's messages up to the time [timestamp] (a read receipt). */
    fun markAsRead(timestamp: Long) = controller.emitReadReceipt(timestamp)

    /** Sends [message] to the signed-in conversation ([chatId] names it for the log only). */
    suspend fun processMessage(message: String, chatId: String) = controller.sendText(message)

    suspend fun sendButton(buttonId: String, caption: String) = controller.sendButton(buttonId, caption)

    suspend fun sendAttachment(contentUri: ContentUri) = controller.sendFile(contentUri)

    /** Sends again the failed message of the bubble id [content]. */
    suspend fun resendMessage(content: String) = controller.retryMessage(content)

    /** What downloads the file [fileId] of the conversation (null: no such file, or it has no URL). */
    suspend fun getFileDownloadData(fileId: String): DownloadRequest? =
        fileMessage(fileId)?.let { controller.getMessageById(it.messageIdUi) }

    /** The file [fileId] as the chat screen opens it: its stored copy, else the download (null: no such file). */
    suspend fun getAttachment(fileId: String): Attachment? =
        fileMessage(fileId)?.let { controller.getMessageDetails(it.messageIdUi) }?.let { details ->
            val action = if (details.saveLocation == null) AttachmentAction.DOWNLOAD_OR_OPEN_FILE else null
            Attachment(details.saveLocation, action, FileInfo(details.mimeType.value))
        }

    /** The file [fileId] is stored on the device at [contentUri]. */
    suspend fun onFileDownloaded(fileId: String, contentUri: ContentUri) {
        fileMessage(fileId)?.let { controller.markDownloadCompleted(it.messageIdUi, contentUri) }
    }

    /** The file [fileId] is not downloaded: it may be downloaded again. */
    suspend fun onFileDownloadFailed(fileId: String) {
        fileMessage(fileId)?.let { holder.updateDownloadStatus(it.messageIdUi, FileDownloadStatus.NONE) }
    }

    private fun fileMessage(fileId: String) =
        holder.current.firstOrNull { it is Message.File && it.getFileId() == fileId }

    fun onCleared() = controller.stop()
}
