/*
 * Lists the suspend calls a conversation repository makes to the chat server, plus one Flow of
 * live messages. Some calls name a conversation by conversationId strings. Others take an
 * instanceId with a Long fileId or messageId. Callers must pass whichever kind of identifier each
 * parameter asks for.
 */
package repository

import app.message.Message
import app.message.MessagesPage
import app.message.Metadata
import app.message.MimeType
import java.io.File
import kotlinx.coroutines.flow.Flow

/**
 * The chat server's calls for one conversation, as app/remote/ConversationRepository makes them.
 */
interface ConversationSource {
    /**
     * The session token is a parameter, so the caller must obtain it before uploading.
     */
    suspend fun uploadFile(clientFileId: MimeType, file: File, instanceId: String, conversationId: String, token: String): Message

    suspend fun fetchList(conversationId: String, metadata: Metadata)

    /**
     * Does not suspend; messages arrive only while the caller collects the returned Flow.
     */
    fun observeConversation(conversationId: String): Flow<Message>

    suspend fun getDetails(conversationId: String, entryId: String)

    suspend fun fetchEntries(conversationId: String, referralId: String): Message

    suspend fun setFlag(isSeen: Boolean, conversationId: String)

    suspend fun deleteItem(conversationId: String, referralId: String)

    suspend fun fetchMessages(clientText: String, offset: String): Message

    suspend fun getMessage(instanceId: String, fileId: Long): MessagesPage

    suspend fun markRead(instanceId: String, fileId: Long)

    suspend fun sendRequest(instanceId: String, messageId: Long)
}
