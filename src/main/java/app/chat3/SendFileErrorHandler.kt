/*
 * On a failed file send, it deletes the local file, logs the error and marks message chatId as
 * failed.
 */
package app.chat3

import app.res.SdkLogger
import java.io.File

internal class SendFileErrorHandler(
    private val chat: ChatViewModel,
    private val chatId: String,
    private val file: File,
) {
    suspend fun handle(error: Throwable) {
        chat.removeFileUseCase.storage.delete(file)
        SdkLogger.debug(error)
        chat.chatMessagesHolder.markAsFailed(chatId)
    }
}
