// Stand-in for the chat SDK's core under the chat controller (app/chat3/ChatViewModel.kt): the
// controller's interface, the message list it keeps, its id generator and its use cases (its notifier
// and connection check: stubs/app/notification, stubs/app/usecase), with only the members the controller
// calls. The use cases do their work over the SDK's ConversationRepository and subscription manager (the
// stub chat server, stubs/stub/backend/StubChat.kt, answers them).
package app.chat3

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import android.content.Context
import android.graphics.BitmapFactory
import android.provider.OpenableColumns
import app.di.SdkDependencies
import app.errors.MissingMetadataException
import app.message.ContentUri
import app.message.DownloadRequest
import app.message.FileMessageDetails
import app.message.FileDownloadStatus
import app.message.FileType
import app.message.ImageSize
import app.message.Message
import app.message.MessageStatus
import app.message.MimeType
import app.message.PaginatedMessages
import app.message.fromFileName
import app.res.SdkLogger
import chat.messages.MessageStore
import java.io.File
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import monitoring.NetworkMonitor

/** What the chat screen drives: the conversation's messages, sends, retries and file downloads. */
internal interface ChatController {
    fun getMessages(): Flow<PaginatedMessages>
    fun start()
    fun stop()
    fun getLoadingState(): MutableStateFlow<Boolean>
    fun emitReadReceipt(messageId: Long)
    fun requestRefresh()
    suspend fun sendButton(buttonId: String, text: String)
    suspend fun sendText(message: String)
    suspend fun sendFile(contentUri: ContentUri)
    suspend fun retryMessage(messageIdUi: ChatMessageId)
    suspend fun getMessageDetails(messageId: ChatMessageId): FileMessageDetails?
    suspend fun startDownload(messageId: ChatMessageId)
    suspend fun getMessageById(messageId: ChatMessageId): DownloadRequest?
    suspend fun queueDownload(messageId: ChatMessageId)
    suspend fun markDownloadCompleted(messageId: ChatMessageId, contentUri: ContentUri?)
    suspend fun deleteMessage(messageId: ChatMessageId)
}

/** The id a bubble keeps: a message sent here keeps its draft's id after the server's reply. */
internal val Message.messageIdUi: ChatMessageId get() = draftId ?: messageId

/**
 * The conversation's messages for the controller, oldest first, kept by MessageStore
 * (chat/messages/MessageStore.kt), to which every change of the list goes; this keeps only the look-ups by
 * bubble id and the page's offset, which the store lacks.
 */
internal class ChatMessagesHolder(private val store: MessageStore) {
    /** The store's messages, oldest first; [PaginatedMessages.nextOffset]: the oldest time held while older pages follow. */
    val messages = store.messagesFlow.map { page ->
        val list = ArrayList(page.messages.filterNotNull().sortedBy { it.timestampMillis })
        PaginatedMessages(list, if (page.hasMorePages) list.firstOrNull()?.timestampMillis else null)
    }

    /** The messages held now. */
    val current: List<Message> get() = store.messagesFlow.value.messages.filterNotNull()

    /** Adds [message]: a draft of the user's own (its messageId still its draftId) at the end, any other by time. */
    suspend fun add(message: Message) =
        if (message.messageId == message.draftId) store.addMessageOnStart(message) else addAll(listOf(message))

    /** One change at a time: a server message and the reply to its send, come together, each see the other. */
    private val lock = Mutex()

    /** Adds the server's [messages]; one the user sent here keeps its draft's bubble id, so the store holds it once. */
    suspend fun addAll(messages: List<Message>) = lock.withLock { store.addMessages(messages.map { message ->
        val draftId = current.firstOrNull { it.messageId == message.messageId }?.draftId
        when {
            draftId == null || message.draftId != null -> message
            message is Message.Text -> message.copy(draftId = draftId)
            message is Message.Button -> message.copy(draftId = draftId)
            message is Message.File -> message.copy(draftId = draftId)
            else -> message
        }
    }) }

    /** The newest message that has the server's id. */
    suspend fun latest(): Message? = store.getNewestMessage()

    /** Adds [messages] (an older page of the history); [hasMore]: older pages follow. */
    suspend fun save(messages: List<Message>, hasMore: Boolean) = store.addMessagesToBack(messages, hasMore)

    fun getById(id: ChatMessageId): Message? = current.firstOrNull { it.messageIdUi == id }

    fun getFileMessageById(id: ChatMessageId): Message.File? = getById(id) as? Message.File

    /** The server's reply [text] in place of the draft [id] (which keeps its bubble id). */
    suspend fun updateTextMessage(id: ChatMessageId, text: Message) = replace(id, text) { store.updateText(id, text as Message.Text) }

    suspend fun updateButtonMessage(id: ChatMessageId, button: Message) = replace(id, button) { store.updateButton(id, button as Message.Button) }

    /** The server's [reply] in place of the draft [id]; when its echo came over the subscription first, the draft goes. */
    private suspend fun replace(id: ChatMessageId, reply: Message, update: suspend () -> Unit) = lock.withLock {
        if (current.any { it.messageId == reply.messageId }) store.removeMessage(id) else update()
    }

    /** The server's reply [message] in place of the file [fileName] still uploading. */
    suspend fun updateFileMessage(fileName: String, message: Message) {
        val draft = current.firstOrNull {
            it is Message.File && it.getFileName() == fileName && it.messageStatus == MessageStatus.UPLOADING
        } ?: return
        replace(draft.messageId, message) { store.updateFile(draft.messageId, message as Message.File) }
    }

    suspend fun markAsFailed(id: ChatMessageId) = store.markMessageFailed(id)

    /** A failed message is sent again (it stays failed until the server's reply replaces it). */
    suspend fun retry(id: ChatMessageId) = store.resend(id)

    suspend fun updateDownloadStatus(messageId: ChatMessageId, status: FileDownloadStatus, contentUri: ContentUri? = null) {
        val file = getFileMessageById(messageId) ?: return
        store.updateFileDownloadStatus(file.getFileId(), status, contentUri ?: file.getContentUri())
    }

    suspend fun deleteMessage(id: ChatMessageId) {
        store.removeMessage(id)
    }
}

internal class IdGenerator {
    fun generateEntityId(): String = UUID.randomUUID().toString()
}

/** A new message from the subscription, with the ids its delivery receipt names. */
internal class Metadata(val payload: Message, val messageId: String, val idempotencyId: String?)

/** The signed-in conversation's id (signing in first when no session has started). */
private suspend fun SdkDependencies.conversationId(): String {
    startSession()
    return sessionData.sessionId() ?: throw MissingMetadataException()
}

/** The chat's configuration and the signed-in conversation (signing in first), which a message sent is authored by. */
internal class SessionStore(private val dependencies: SdkDependencies) {
    fun config() = dependencies.sessionDataSource.sdkConfiguration

    suspend fun sessionId(): String? {
        dependencies.startSession()
        return dependencies.sessionData.sessionId()
    }

    suspend fun getAuthor() = sessionId()
}

/** What SendTextTask sends a text with: its author and the conversation's repository. */
internal class SendTextUseCase(dependencies: SdkDependencies) {
    val authorProvider = SessionStore(dependencies)
    val textRepository = dependencies.conversationRepository
}

internal class SendButtonUseCase(dependencies: SdkDependencies) {
    val authorProvider = SessionStore(dependencies)
    val buttonRepository = dependencies.conversationRepository
}

/** What SendFileTask uploads a file with. */
internal class SendFileUseCase(dependencies: SdkDependencies) {
    val sessionStore = SessionStore(dependencies)
    val mimeTypeResolver = MimeTypeResolver()
    val uploader = Uploader(dependencies)

    class MimeTypeResolver {
        fun mimeTypeOf(file: File) = MimeType.fromFileName(file.name)
    }

    /** Uploads [file] to the conversation [sessionId] of the chat instance [apiKey]; [chatId], its draft's id, is the device's own. */
    class Uploader(private val dependencies: SdkDependencies) {
        suspend fun upload(mime: MimeType, file: File, sessionId: String, apiKey: String, chatId: String): Message =
            dependencies.conversationRepository.uploadFile(mime, file, apiKey, sessionId, dependencies.sessionData.token.orEmpty())
    }
}

/** Opens the conversation with the configuration's referral, when it has one. */
internal class SendInitialReferralUseCase(private val dependencies: SdkDependencies) {
    suspend operator fun invoke() {
        val referral = dependencies.sessionDataSource.sdkConfiguration?.conversationInitReferral ?: return
        dependencies.conversationRepository.deleteItem(dependencies.conversationId(), referral)
    }
}

/** A page of the conversation's history, older than [cursor] (0: the newest page). */
internal class GetConversationHistoryUseCase(private val dependencies: SdkDependencies) {
    suspend operator fun invoke(cursor: Long): PaginatedMessages {
        val page = dependencies.conversationRepository.getMessage(dependencies.conversationId(), cursor)
        val messages = ArrayList(page.messages.filterNotNull())
        return PaginatedMessages(messages, messages.firstOrNull()?.timestampMillis?.takeIf { page.hasMorePages })
    }
}

internal class SubscribeToNewMessagesUseCase(private val dependencies: SdkDependencies) {
    suspend fun execute(): Flow<Metadata> {
        dependencies.conversationId()
        return dependencies.subscriptionManager.observeNewMessages().map { Metadata(it, it.messageId, it.draftId) }
    }
}

/** The connection's changes, which ConnectionStateFlow reads. */
internal class SubscribeToWebSocketConnectionStatusChangesUseCase(dependencies: SdkDependencies) {
    val source = ConnectionSource(dependencies.networkMonitor)
}

/** Whether the device is connected, at once and on every change. */
internal class ConnectionSource(private val monitor: NetworkMonitor) {
    fun statusChanges(): Flow<Boolean> = monitor.observeConnectivity()
}

/** The read receipt covers the bot's messages up to the time [time]. */
internal class NotifyMessageReadUseCase(private val dependencies: SdkDependencies) {
    suspend operator fun invoke(time: Long) =
        dependencies.conversationRepository.markRead(dependencies.conversationId(), time)
}

/** The delivery receipt covers the bot's messages up to the one named (by its time, as the server takes it). */
internal class NotifyMessageDeliveredUseCase(
    private val dependencies: SdkDependencies,
    private val holder: ChatMessagesHolder,
) {
    suspend operator fun invoke(messageId: String, idempotencyId: String?) {
        val message = holder.current.first { it.messageId == messageId }
        dependencies.conversationRepository.sendRequest(dependencies.conversationId(), message.timestampMillis)
    }
}

/** The picked file copied to the cache under its own name, for the upload. */
internal class CreateTempFileUseCase(private val context: Context, private val getFileName: GetFileNameUseCase) {
    suspend operator fun invoke(contentUri: ContentUri): File = withContext(Dispatchers.IO) {
        File(context.cacheDir, getFileName(contentUri) ?: "attachment").also { file ->
            context.contentResolver.openInputStream(contentUri.uri)!!.use { input ->
                file.outputStream().use { input.copyTo(it) }
            }
        }
    }
}

internal class GetFileNameUseCase(private val context: Context) {
    operator fun invoke(contentUri: ContentUri): String? =
        runCatching {
            context.contentResolver.query(contentUri.uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
                ?.use { if (it.moveToFirst()) it.getString(0) else null }
        }.getOrNull() ?: contentUri.uri.lastPathSegment?.substringAfterLast('/')?.takeIf { it.isNotBlank() }
}

internal class GetFileTypeUseCase(private val context: Context) {
    operator fun invoke(contentUri: ContentUri): FileType {
        val type = context.contentResolver.getType(contentUri.uri)
        val mimeType = MimeType.values().firstOrNull { it.value == type } ?: MimeType.APPLICATION_UNKNOWN
        return FileType.valueOf(mimeType.name)
    }
}

/** An image's width and height (null for a file that is not an image). */
internal class GetFileDimensionsUseCase(private val context: Context) {
    operator fun invoke(contentUri: ContentUri): ImageSize? {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        runCatching {
            context.contentResolver.openInputStream(contentUri.uri)?.use { BitmapFactory.decodeStream(it, null, options) }
        }.onFailure { SdkLogger.debug(it) }
        return if (options.outWidth > 0 && options.outHeight > 0) ImageSize(options.outWidth, options.outHeight) else null
    }
}

internal class RemoveFileUseCase {
    val storage = FileStorage()

    /** The upload's temporary copies in the app's cache. */
    class FileStorage {
        fun delete(file: File) {
            file.delete()
        }
    }
}
