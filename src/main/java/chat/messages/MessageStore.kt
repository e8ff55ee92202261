/*
 * Keeps the chat's message list as a MessagesPage inside a state flow and rewrites it in response
 * to send, upload, download, paging and typing events. Each public operation goes through
 * withMutex, reads the current list with nulls removed, builds a new list and hands it to
 * emitNewMessages, which replaces the page's messages and keeps hasMorePages unless a value is
 * given. Lookups use first and casts to the expected subtype, so an unknown id or a wrong type
 * throws inside runCatching, is logged at debug level, and leaves the state as it was. A typing
 * indicator is kept only as the last entry by addMessageReplacingTyping and
 * removeTypingOnIfNeeded.
 */
package chat.messages

import app.coroutines2.DispatcherProvider
import extensions.hasMessageId
import extensions.withMessageStatus
import extensions.withShowDetails
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import app.res.SdkLogger
import app.message.ContentUri
import app.message.FileDownloadStatus
import app.message.Message
import app.message.MessageStatus
import app.message.MessagesPage
import repository.MessageRepository

internal class MessageStore(private val dispatchersProvider: DispatcherProvider) : MessageRepository {

    /**
     * The store starts from MessagesPage.empty, and every later value is a copy of the previous
     * page.
     */
    private val mutableMessagesState = MutableStateFlow(MessagesPage.empty)
    /**
     * Collectors of messagesFlow receive each page that emitNewMessages assigns.
     */
    override val messagesFlow = mutableMessagesState

    /**
     * Serialises the read, modify and publish steps. Without it, two operations could start from
     * the same snapshot and the later write would drop the earlier change.
     */
    private val mutex = Mutex()

    private val messagesState: MessagesPage
        get() = mutableMessagesState.value

    /**
     * Recomputed on every read. Index lookups and toMutableList copies both read this filtered
     * list under the same lock, so an index found in one call is valid in the other.
     */
    private val messages: List<Message>
        get() = messagesState.messages.filterNotNull()

    private fun publishMessages(newMessages: List<Message>) {
        // Passing null keeps the page's current hasMorePages.
        emitNewMessages(newMessages = newMessages, hasMorePages = null)
    }

    /**
     * Appends the message, dropping a trailing typing indicator first.
     * A typing indicator is not added when the list already ends with one.
     */
    private fun addMessageReplacingTyping(
        currentMessagesSnapshot: MutableList<Message>,
        message: Message,
    ) {
        // Example: [A, Typing] plus B gives [A, B]; [A] plus Typing gives [A, Typing]; [A, Typing]
        // plus Typing stays unchanged.
        val isTypeOnMessage = message is Message.TypingOn
        val isLastTyping = currentMessagesSnapshot.getOrNull(currentMessagesSnapshot.lastIndex) is Message.TypingOn
        if (!isTypeOnMessage || !isLastTyping) {
            if (currentMessagesSnapshot.getOrNull(currentMessagesSnapshot.lastIndex) is Message.TypingOn) {
                currentMessagesSnapshot.removeAt(currentMessagesSnapshot.lastIndex)
            }
            currentMessagesSnapshot.add(message)
        }
    }

    /**
     * Returns null when the list is empty or holds only typing indicators and drafts.
     */
    override suspend fun getNewestMessage(): Message? {
        return withMutex {
            runCatching {
                messages.lastOrNull {
                    // A draft is a message whose draftId is set and equal to its messageId; such
                    // entries are skipped.
                    it !is Message.TypingOn && !(it.draftId != null && it.draftId == it.messageId)
                }
            }.onFailure {
                SdkLogger.debug("Could not find newest not draft message")
            }
                .getOrNull()
        }
    }

    override suspend fun markMessageFailed(messageId: String) {
        withMutex {
            runCatching {
                // Throws NoSuchElementException for an unknown id, which skips the publish below.
                val message = messages.withIndex().first { it.value.messageId == messageId }
                val all = messages.toMutableList().also {
                    it[message.index] = message.value.withMessageStatus(MessageStatus.ERROR)
                }
                publishMessages(all)
            }
                .onFailure {
                    SdkLogger.debug("Could not update message status. messageId: $messageId")
                }
        }
    }

    override suspend fun toggleDetailsVisibility(messageId: String) {
        withMutex {
            runCatching {
                // Flips the target and hides details on every other message, so at most one
                // message shows details. An unknown id hides them all.
                messages.map {
                    if (it.messageId == messageId) {
                        it.withShowDetails(!it.showDetails)
                    } else if (it.showDetails) {
                        it.withShowDetails(false)
                    } else {
                        it
                    }
                }
            }
                .onSuccess { emitNewMessages(newMessages = it, hasMorePages = null) }
                .onFailure { SdkLogger.debug("changeDetailsVisibility failed") }
        }
    }

    override suspend fun addMessages(list: Collection<Message>) = withMutex {
        // Newest first, so among incoming entries with the same key the newest one survives the
        // distinctBy below.
        val sorted = list.sortedByDescending { it.timestampMillis }
        val mutableList = if (sorted.firstOrNull() is Message.TypingOn) {
            mutableListOf<Message>(sorted.first()).also {
                it.addAll(sorted.drop(1))
            }
        } else {
            sorted.toMutableList()
        }.filter { it.draftId != it.messageId }
        addMessages(
            currentMessages = mutableList,
        )
    }

    private fun addMessages(
        currentMessages: List<Message>,
    ) {
        runCatching {
            (messages + currentMessages)
                .distinctBy { it.draftId ?: it.messageId }
                .filterNot { it.hasMessageId && it.messageId == it.draftId }
                .sortedBy { it.timestampMillis }
        }
            .onSuccess { emitNewMessages(newMessages = it, hasMorePages = null) }
            .onFailure { SdkLogger.debug("addMessages failed") }
    }

    override suspend fun updateText(messageId: String, text: Message.Text) {
        withMutex {
            runCatching {
                val message = messages.withIndex().first { it.value.messageId == messageId }
                val all = messages.toMutableList().also {
                    // A stored message that is not Text throws ClassCastException here, and the
                    // update is only logged.
                    val oldMessage = message.value as Message.Text
                    // The server copy replaces the content, but the local draftId and details flag
                    // are carried over.
                    it[message.index] = text.copy(
                        draftId = oldMessage.draftId,
                        showDetails = oldMessage.showDetails,
                    )
                }
                publishMessages(all)
            }
                .onFailure {
                    SdkLogger.debug("Could not update text after successful upload. messageId: $messageId")
                }
        }
    }

    override suspend fun removeMessage(messageId: String) = withMutex {
        runCatching {
            val all = messages.toMutableList().also {
                // Matches on either id, so a draft and its sent copy are both removed. The list is
                // published even when nothing matched.
                it.removeAll { message ->
                    message.messageId == messageId || message.draftId == messageId
                }
            }
            all
        }
            .onSuccess { newMessagesList ->
                emitNewMessages(newMessages = newMessagesList, hasMorePages = null)
            }
            .onFailure {
                SdkLogger.debug("Could not remove message. messageId: $messageId")
            }
    }

    override suspend fun addMessagesToBack(list: List<Message>, hasMorePages: Boolean) {
        withMutex {
            runCatching {
                // Older messages go in front unchanged, with no dedupe or sort, and this is the
                // only path that sets hasMorePages.
                val all = messages.toMutableList().also { it.addAll(0, list) }
                emitNewMessages(newMessages = all, hasMorePages = hasMorePages)
            }
                .onFailure {
                    SdkLogger.debug("addMessagesToTheBack failed")
                }
        }
    }

    override suspend fun updateFile(messageId: String, file: Message.File) {
        withMutex {
            runCatching {
                val message = messages.withIndex().first { it.value.messageId == messageId }
                val all = messages.toMutableList().also {
                    val oldMessage = message.value as Message.File
                    // Keeps the local file name and content uri and marks the file as downloaded,
                    // so the uploaded file is not shown as needing a download.
                    it[message.index] = file.copy(
                        draftId = oldMessage.draftId,
                        showDetails = oldMessage.showDetails,
                        fileName = oldMessage.getFileName(),
                        contentUri = oldMessage.getContentUri(),
                        fileDownloadStatus = FileDownloadStatus.DOWNLOAD_COMPLETED
                    )
                }
                publishMessages(all)
            }
                .onFailure {
                    SdkLogger.debug("Could not update file after successful upload. messageId: $messageId")
                }
        }
    }

    override suspend fun resend(messageId: String) {
        withMutex {
            runCatching {
                val message = messages.withIndex().first { it.value.messageId == messageId }
                val all = messages.toMutableList().also {
                    // The message is moved to the end. Example: [A, B, Typing] resending A gives
                    // [B, A].
                    it.removeAt(message.index)
                    addMessageReplacingTyping(it, message.value)
                }
                emitNewMessages(newMessages = all, hasMorePages = null)
            }
                .onFailure { SdkLogger.debug("resend failed") }
        }
    }

    override suspend fun updateFileDownloadStatus(
        fileId: String,
        fileDownloadStatus: FileDownloadStatus,
        contentUri: ContentUri?,
    ) {
        withMutex {
            runCatching {
                val message = messages
                    .withIndex()
                    .first { it.value.let { value -> value is Message.File && value.getFileId() == fileId } }
                val all = messages.toMutableList().also {
                    val oldMessage = message.value as Message.File
                    // The new contentUri replaces the old one even when it is null.
                    it[message.index] = oldMessage.copy(
                        contentUri = contentUri,
                        fileDownloadStatus = fileDownloadStatus,
                    )
                }
                publishMessages(all)
            }.onFailure { SdkLogger.debug("Could not change file download status. fileId: $fileId") }
        }
    }

    // cancel is commented out: the built Message has no isCanceled flag and no FormMessage (declared
    // nowhere, in the project or a library), and nothing calls it.
    // override suspend fun cancel(messageId: String) = withMutex {
    //     // An unknown id or a typing indicator leaves the list untouched.
    //     val messageInList = messages.find { it.messageId == messageId }
    //     when (messageInList) {
    //         is Message.Button -> {
    //             updateSomeValueInList(messageId, messageInList.copy(isCanceled = true))
    //         }
    //         is Message.File -> {
    //             updateSomeValueInList(messageId, messageInList.copy(isCanceled = true))
    //         }
    //         is Message.FormMessage -> {
    //             updateSomeValueInList(messageId, messageInList.copy(isCanceled = true))
    //         }
    //         is Message.Text -> {
    //             updateSomeValueInList(messageId, messageInList.copy(isCanceled = true))
    //         }
    //         is Message.TypingOn,
    //         null -> {
    //         }
    //     }
    // }

    private fun updateSomeValueInList(messageId: String, newValue: Message) {
        // Does not take the mutex, so it must run while the caller already holds it.
        runCatching {
            val newMessagesWithRemovedElement = messages.toMutableList()
            val message =
                messages.withIndex().first { it.value.messageId == messageId }
            // The replacement is appended at the end instead of taking the removed element's
            // position.
            newMessagesWithRemovedElement.removeAt(message.index)
            newMessagesWithRemovedElement
        }
            .onSuccess { newMessagesWithRemovedElement ->
                newMessagesWithRemovedElement.add(newValue)
                emitNewMessages(
                    newMessages = newMessagesWithRemovedElement,
                    hasMorePages = null
                )
            }
            .onFailure {
                SdkLogger.debug("updateSomeValueInList failed for messageId: $messageId")
            }
    }

    override suspend fun removeTypingOnIfNeeded() {
        withMutex {
            runCatching {
                val messagesToEmit = messages.toMutableList().also {
                    // The list is published even when it did not end with a typing indicator.
                    if (it.getOrNull(it.lastIndex) is Message.TypingOn) {
                        it.removeAt(it.lastIndex)
                    }
                }
                messagesToEmit
            }
                .onSuccess { messagesToEmit ->
                    emitNewMessages(newMessages = messagesToEmit, hasMorePages = null)
                }
                .onFailure {
                    SdkLogger.debug("removeTypingOnIfNeeded failed")
                }
        }
    }

    override suspend fun addMessageOnStart(message: Message) {
        withMutex {
            runCatching {
                val toEmit = messages.toMutableList().also {
                    // A new TypingOn is ignored when one is already last; any other message
                    // replaces a trailing indicator.
                    addMessageReplacingTyping(it, message)
                }
                toEmit
            }
                .onSuccess { emitNewMessages(newMessages = it, hasMorePages = null) }
                .onFailure {
                    SdkLogger.debug("addMessageOnStart failed")
                }
        }
    }

    override suspend fun updateButton(messageId: String, button: Message.Button) {
        withMutex {
            runCatching {
                val message = messages.withIndex().first { it.value.messageId == messageId }
                val all = messages.toMutableList().also {
                    val oldMessage = message.value as Message.Button
                    // Same pattern as updateText: server content, with the local draftId and
                    // showDetails.
                    it[message.index] = button.copy(
                        draftId = oldMessage.draftId,
                        showDetails = oldMessage.showDetails,
                    )
                }
                publishMessages(all)
            }
                .onFailure {
                    SdkLogger.debug("Could not update button after successful upload. messageId: $messageId")
                }
        }
    }

    // Runs the block while holding the mutex, on the IO dispatcher.
    private suspend fun <T> withMutex(block: suspend () -> T): T {
        // Mutex is not reentrant, so a block that calls withMutex again would suspend forever. For
        // that reason the private helpers here do not lock.
        return mutex.withLock {
            withContext(dispatchersProvider.io) { block() }
        }
    }

    private fun emitNewMessages(
        newMessages: List<Message>,
        hasMorePages: Boolean?,
    ) {
        runCatching {
            // Only messages and hasMorePages change; other fields of the page are copied from the
            // current value.
            mutableMessagesState.value = messagesState.copy(
                messages = newMessages,
                hasMorePages = hasMorePages ?: messagesState.hasMorePages,
            )
        }
            .onFailure {
                SdkLogger.debug("emitNewMessages failed")
            }
    }
}
