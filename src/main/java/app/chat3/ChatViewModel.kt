/*
 * Runs one chat session. It keeps the visible message list in chatMessagesHolder. It starts
 * collectors on coroutineScope for incoming messages, history refresh requests, connection states
 * and read receipts. It sends the user's text, button and file messages. Each outgoing message is
 * first added to the holder as an UPLOADING draft under a freshly generated id, and then a send
 * task is launched whose error handler gets that same id. Refresh requests and read receipts are
 * handled only by collectors that start creates, and stop cancels coroutineScope together with
 * every collector and pending send launched on it.
 */
package app.chat3

import app.message.ContentUri
import app.message.FileDownloadStatus
import app.message.FileMessageDetails
import app.message.Message
import app.message.MessageStatus
import app.message.MimeType
import app.message.PaginatedMessages
import app.message.Sender
import app.message.DownloadRequest
import app.message.ErrorType
import app.message.FileType
import app.coroutines2.DispatcherProvider
import app.flow.MetadataSender
import app.flow.launchWithCallbacks
import app.flow.collectWithDefaults
import app.flow.latest
import app.notification.GlobalNotificationNotifier
import app.res.SdkLogger
import app.usecase.CheckInternetConnectionStatusUseCase
import java.io.File
import kotlin.jvm.internal.Ref.BooleanRef
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The send tasks, their error handlers and the connection state handler all receive this instance,
 * so they can reach its internal members as well as the public ones.
 */
@Suppress("TooManyFunctions")
internal class ChatViewModel(
    internal val chatMessagesHolder: ChatMessagesHolder,
    internal val sendTextUseCase: SendTextUseCase,
    private val subscribeToNewMessagesUseCase: SubscribeToNewMessagesUseCase,
    private val sendInitialReferralUseCase: SendInitialReferralUseCase,
    internal val getConversationHistoryUseCase: GetConversationHistoryUseCase,
    internal val sendFileUseCase: SendFileUseCase,
    internal val sendButtonUseCase: SendButtonUseCase,
    private val createTempFileUseCase: CreateTempFileUseCase,
    private val idGenerator: IdGenerator,
    private val getFileNameUseCase: GetFileNameUseCase,
    private val getFileTypeUseCase: GetFileTypeUseCase,
    private val getFileDimensionsUseCase: GetFileDimensionsUseCase,
    internal val removeFileUseCase: RemoveFileUseCase,
    private val notifyMessageReadUseCase: NotifyMessageReadUseCase,
    private val notifyMessageDeliveredUseCase: NotifyMessageDeliveredUseCase,
    internal val globalNotificationNotifier: GlobalNotificationNotifier,
    internal val subscribeToWebSocketConnectionStatusChangesUseCase: SubscribeToWebSocketConnectionStatusChangesUseCase,
    private val checkInternetConnectionStatusUseCase: CheckInternetConnectionStatusUseCase,
    internal val dispatchersProvider: DispatcherProvider
) : ChatController {

    /**
     * This is the holder's own flow, which getMessages returns unchanged, so each change made
     * through chatMessagesHolder reaches the caller through it.
     */
    private val messages = chatMessagesHolder.messages
    /**
     * Set to true by start, and back to false when the internet check fails or when any incoming
     * message has been added.
     */
    internal val loadingState = MutableStateFlow(false)
    private val processingScope = MetadataSender()
    /**
     * Every collection and launch in this class runs in this scope, and stop cancels it.
     */
    internal val coroutineScope = MetadataSender()
    /**
     * Each emission makes the collector set up in start reload history from cursor 0.
     */
    internal val refreshRequests = latest<Unit>()
    /**
     * Ids from emitReadReceipt, passed one at a time to notifyMessageReadUseCase by the collector
     * that start creates.
     */
    private val readMessageIds = latest<Long>()

    @Volatile
    internal var job: Job? = null

    /**
     * Written only by fetchHistory; it is null when the server repeated the previous offset.
     */
    @Volatile
    internal var lastHistoryCursor: Long? = null

    /**
     * Only the response's nextOffset is stored, not the cursor passed in. For example, if
     * lastHistoryCursor is 40 and the response says 60, it becomes 60. If the response says 40
     * again, it becomes null.
     */
    internal suspend fun fetchHistory(cursor: Long): List<Message> {
        val response = getConversationHistoryUseCase.invoke(cursor)

        // Keep the cursor only while it keeps moving
        lastHistoryCursor = response.nextOffset.takeIf { it != lastHistoryCursor }

        return response.messages
    }

    override fun getMessages(): Flow<PaginatedMessages> = messages

    /**
     * Also creates the collectors, so it should run once per session before stop.
     */
    override fun start() {
        loadingState.value = true

        // The same flag object is shared by the message collector and ConnectionStateHandler, so a
        // change made by either one is seen by the other.
        val hasNoConnection = BooleanRef()

        // When offline, the error is reported and loading ends right away, but all collectors
        // below are still started.
        if (!checkInternetConnectionStatusUseCase()) {
            hasNoConnection.element = true
            globalNotificationNotifier.notifyInternetConnectionError(
                ErrorType.CHAT_CONNECTION_ERROR
            )
            loadingState.value = false
        }

        collectWithDefaults(coroutineScope, { subscribeToNewMessagesUseCase.execute() }) { metadata ->
            if (hasNoConnection.element) {
                hasNoConnection.element = false
            }

            val message: Message = metadata.payload

            // A live message drops any replayed refresh request, so a later collector of
            // refreshRequests does not reload on its behalf.
            if (!refreshRequests.replayCache.isEmpty()) {
                refreshRequests.resetReplayCache()
            }

            chatMessagesHolder.add(message)

            // Loading ends with the first incoming message, even if history has not arrived yet.
            loadingState.value = false

            // Delivery is reported for every text and button message, but for files only when the
            // author is not Sender.RequestResult, the author this class gives its own drafts.
            // Other message types get no receipt.
            when (message) {
                is Message.Button, is Message.Text -> {
                    launchManagedDelivered(metadata)
                }
                is Message.File -> {
                    if (message.author != Sender.RequestResult) {
                        launchManagedDelivered(metadata)
                    }
                }
                else -> Unit
            }
        }

        // The referral is sent once per start call; if it fails, the failure is logged and the
        // other collectors are unaffected.
        coroutineScope.launchWithCallbacks {
            try {
                sendInitialReferralUseCase.invoke()
            } catch (e: Exception) {
                SdkLogger.error("Sending initial referral failed", e)
            }
        }

        // Each request runs a full reload from cursor 0; see loadHistory.
        collectWithDefaults(coroutineScope, { refreshRequests }) {
            loadHistory()
        }

        // A new ConnectionStateFlow is built for this collection, and each state goes to a new
        // handler that gets the shared hasNoConnection flag.
        collectWithDefaults(
            coroutineScope,
            { ConnectionStateFlow(this).connectionStates() },
            onError = { exp -> SdkLogger.error("Subscribe error", exp) }
        ) { state -> ConnectionStateHandler(hasNoConnection, this).handle(state) }

        collectWithDefaults(coroutineScope, { readMessageIds }) { messageId ->
            try {
                // A failure is caught and logged for that id only, inside the collector's block.
                notifyMessageReadUseCase(messageId)
            } catch (e: Exception) {
                SdkLogger.error("Notify Messag Read Error", e)
            }
        }
    }

    /**
     * Always fetches from cursor 0, adds the whole page to the holder, then reports delivery using
     * the same message-type rules as live messages. Any failure in fetching or adding is logged
     * and nothing is rethrown.
     */
    private suspend fun loadHistory() {
        try {
            val history = fetchHistory(0L)

            chatMessagesHolder.addAll(history)

            history.forEach { historyMessage ->
                when (historyMessage) {
                    is Message.Button, is Message.Text -> {
                        // History has no metadata, so the message id is passed explicitly and no
                        // idempotency id is sent.
                        launchManagedDelivered(metadata = null, messageId = historyMessage.messageId)
                    }
                    is Message.File -> {
                        if (historyMessage.author != Sender.RequestResult) {
                            launchManagedDelivered(metadata = null, messageId = historyMessage.messageId)
                        }
                    }
                    else -> Unit
                }
            }
        } catch (e: Exception) {
            SdkLogger.error("Unable to load history", e)
        }
    }

    /**
     * The id comes from metadata when it is present, and otherwise from messageId. If both are
     * null, the !! throws inside the try, and the error is logged like any other delivery failure.
     */
    private fun launchManagedDelivered(metadata: Metadata?, messageId: String? = null) {
        coroutineScope.launchWithCallbacks {
            try {
                notifyMessageDeliveredUseCase(
                    messageId = metadata?.messageId ?: messageId!!,
                    idempotencyId = metadata?.idempotencyId
                )
            } catch (e: Exception) {
                SdkLogger.error("Notify Message Delivered Error", e)
            }
        }
    }

    /**
     * The mutable flow itself is returned, so callers can both observe it and write to it.
     */
    override fun getLoadingState(): MutableStateFlow<Boolean> = loadingState

    override fun emitReadReceipt(messageId: Long) {
        // The result of tryEmit is ignored; the read receipt is sent later by the collector
        // started in start.
        readMessageIds.tryEmit(messageId)
    }

    override fun requestRefresh() {
        refreshRequests.tryEmit(Unit)
    }

    override suspend fun sendButton(buttonId: String, text: String) {
        // The same generated id serves as both messageId and draftId, so the error handler and
        // retryMessage can find the draft by it.
        val draftMessageId = idGenerator.generateEntityId()

        val buttonMessage = Message.Button(
            messageId = draftMessageId,
            draftId = draftMessageId,
            buttonId = buttonId,
            author = Sender.RequestResult,
            caption = text,
            timestampMillis = System.currentTimeMillis(),
            messageStatus = MessageStatus.UPLOADING,
            showDetails = false
        )

        // The draft is shown before the send is launched, so it stays visible with UPLOADING
        // status while the task runs.
        chatMessagesHolder.add(buttonMessage)

        launchSendButton(draftMessageId, buttonId)
    }

    @Suppress("TooGenericExceptionCaught")
    override suspend fun sendText(message: String) {
        val draftMessageId = idGenerator.generateEntityId()

        val textMessage = Message.Text(
            messageId = draftMessageId,
            draftId = draftMessageId,
            author = Sender.RequestResult,
            text = message,
            timestampMillis = System.currentTimeMillis(),
            messageStatus = MessageStatus.UPLOADING,
            showDetails = false
        )

        chatMessagesHolder.add(textMessage)

        launchSendText(draftMessageId, message)
    }

    override suspend fun sendFile(contentUri: ContentUri) {
        // Two separate ids are generated: one for the draft message and one for the file.
        val draftMessageId = idGenerator.generateEntityId()
        val fileId = idGenerator.generateEntityId()
        val message = Message.File(
            messageId = draftMessageId,
            draftId = draftMessageId,
            fileId = fileId,
            fileName = getFileNameUseCase.invoke(contentUri) ?: "",
            author = Sender.RequestResult,
            timestampMillis = System.currentTimeMillis(),
            messageStatus = MessageStatus.UPLOADING,
            showDetails = false,
            fileUrl = null,
            dimensions = getFileDimensionsUseCase.invoke(contentUri),
            fileType = getFileTypeUseCase.invoke(contentUri),
            contentUri = contentUri,
            fileDownloadStatus = FileDownloadStatus.NONE
        )

        chatMessagesHolder.add(message)

        // The content is copied to a temp file, which is then handed to both the send task and its
        // error handler. The file name is looked up again from the uri, with an empty string when
        // none is found.
        val tempFile = createTempFileUseCase.invoke(contentUri)
        val fileName = getFileNameUseCase.invoke(contentUri) ?: ""

        launchSendFile(draftMessageId, tempFile, fileName)
    }

    override suspend fun retryMessage(messageIdUi: ChatMessageId) {
        // An unknown id is ignored. Retrying a message that is not the user's own, or that is not
        // in ERROR status, throws IllegalStateException.
        val message = chatMessagesHolder.getById(messageIdUi) ?: return

        with(message) {
            if (author != Sender.RequestResult || messageStatus != MessageStatus.ERROR) {
                error("Retry can be performed only on not sent, user items")
            }
        }

        // The holder is updated first, and then the send is relaunched under the message's
        // existing id instead of a new draft id.
        chatMessagesHolder.retry(message.messageIdUi)

        when (message) {
            is Message.Text -> {
                launchSendText(message.messageIdUi, message.text)
            }
            is Message.Button -> {
                launchSendButton(message.messageIdUi, message.buttonId)
            }
            is Message.File -> {
                // A file can only be resent from its stored content uri; if there is none, nothing
                // is relaunched, although the holder's retry call above has already run.
                val uri = message.getContentUri() ?: return

                val tempFile = createTempFileUseCase.invoke(uri)
                val fileName = getFileNameUseCase.invoke(uri) ?: ""

                launchSendFile(message.messageIdUi, tempFile, fileName)
            }
            else -> Unit
        }
    }

    override fun stop() {
        coroutineScope.cancel()
    }

    /**
     * Returns null when the id does not refer to a file message.
     */
    override suspend fun getMessageDetails(messageId: ChatMessageId): FileMessageDetails? {
        val message = chatMessagesHolder
            .getFileMessageById(messageId) ?: return null

        return FileMessageDetails(
            fileId = message.getFileId(),
            fileType = message.fileType,
            fileUrl = message.fileUrl,
            fileName = message.getFileName(),
            mimeType = when(message.fileType) {
                FileType.IMAGE_JPEG -> MimeType.IMAGE_JPEG
                FileType.IMAGE_PNG -> MimeType.IMAGE_PNG
                FileType.IMAGE_GIF -> MimeType.IMAGE_GIF
                FileType.VIDEO_MP4 -> MimeType.VIDEO_MP4
                FileType.APPLICATION_PDF -> MimeType.APPLICATION_PDF
                FileType.AUDIO_MPEG -> MimeType.AUDIO_MPEG
                FileType.AUDIO_AAC -> MimeType.AUDIO_AAC
                FileType.APPLICATION_UNKNOWN -> MimeType.APPLICATION_UNKNOWN
            },
            saveLocation = message.getContentUri(),
            downloadStatus = message.fileDownloadStatus
        )
    }

    override suspend fun startDownload(messageId: ChatMessageId) {
        // This method, queueDownload and markDownloadCompleted only write a download status
        // through the holder; they start or finish no transfer themselves.
        chatMessagesHolder.updateDownloadStatus(
            messageId = messageId,
            status = FileDownloadStatus.DOWNLOADING
        )
    }

    override suspend fun getMessageById(messageId: ChatMessageId): DownloadRequest? {
        val message = chatMessagesHolder.getFileMessageById(messageId)
            ?: return null

        // Drafts created by sendFile start with fileUrl null, so they give null here until the
        // holder has stored a URL for them.
        val url = message.fileUrl ?: return null

        return DownloadRequest(
            fileId = message.getFileId(),
            url = url,
            mimeType = when(message.fileType) {
                FileType.IMAGE_JPEG -> MimeType.IMAGE_JPEG
                FileType.IMAGE_PNG -> MimeType.IMAGE_PNG
                FileType.IMAGE_GIF -> MimeType.IMAGE_GIF
                FileType.VIDEO_MP4 -> MimeType.VIDEO_MP4
                FileType.APPLICATION_PDF -> MimeType.APPLICATION_PDF
                FileType.AUDIO_MPEG -> MimeType.AUDIO_MPEG
                FileType.AUDIO_AAC -> MimeType.AUDIO_AAC
                FileType.APPLICATION_UNKNOWN -> MimeType.APPLICATION_UNKNOWN
            },
            fileName = message.getFileName()
        )
    }

    override suspend fun queueDownload(messageId: ChatMessageId) {
        chatMessagesHolder.updateDownloadStatus(
            messageId = messageId,
            status = FileDownloadStatus.TO_DOWNLOAD
        )
    }

    override suspend fun markDownloadCompleted(messageId: ChatMessageId, contentUri: ContentUri?) {
        // The saved contentUri may be null and is passed to the holder as it is.
        chatMessagesHolder.updateDownloadStatus(
            messageId = messageId,
            status = FileDownloadStatus.DOWNLOAD_COMPLETED,
            contentUri = contentUri
        )
    }

    override suspend fun deleteMessage(messageId: ChatMessageId) {
        chatMessagesHolder.deleteMessage(messageId)
    }

    private fun launchSendFile(
        draftMessageId: String,
        file: File,
        fileName: String
    ) {
        // The error handler is bound to the same draft id and temp file as the task, so a failure
        // can update that draft and deal with the file.
        coroutineScope.launchWithCallbacks(onError = SendFileErrorHandler(this, draftMessageId, file)::handle) {
            SendFileTask(this@ChatViewModel, file, draftMessageId, fileName).send()
        }
    }

    private fun launchSendText(
        draftMessageId: String,
        text: String
    ) {
        coroutineScope.launchWithCallbacks(onError = SendTextErrorHandler(this, draftMessageId)::handle) {
            SendTextTask(this@ChatViewModel, text, draftMessageId).send()
        }
    }

    private fun launchSendButton(
        draftMessageId: String,
        buttonId: String
    ) {
        coroutineScope.launchWithCallbacks(onError = SendButtonErrorHandler(this, draftMessageId)::handle) {
            SendButtonTask(this@ChatViewModel, buttonId, draftMessageId).send()
        }
    }

    companion object {
        private const val TAG = "ChatRepositoryImpl"
    }
}
