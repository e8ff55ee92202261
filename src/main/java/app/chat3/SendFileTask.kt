/*
 * Uploads a file for message chatId using the stored session config and id. It puts the returned
 * message in the holder under fileName, then deletes the local file.
 */
package app.chat3

import app.errors.MissingMetadataException
import java.io.File

internal class SendFileTask(
    private val chat: ChatViewModel,
    private val file: File,
    private val chatId: String,
    private val fileName: String,
) {
    suspend fun send() {
        // If either value is missing, this throws before the upload, and send does not delete the
        // file.
        val config = chat.sendFileUseCase.sessionStore.config() ?: throw MissingMetadataException()
        val sessionId = chat.sendFileUseCase.sessionStore.sessionId() ?: throw MissingMetadataException()

        val fileMime = chat.sendFileUseCase.mimeTypeResolver.mimeTypeOf(file)
        val fileMessage = chat.sendFileUseCase.uploader.upload(
            mime = fileMime,
            file = file,
            sessionId = sessionId,
            apiKey = config.instanceId,
            chatId = chatId
        )
        chat.chatMessagesHolder.updateFileMessage(fileName, fileMessage)
        chat.removeFileUseCase.storage.delete(file)
    }
}
