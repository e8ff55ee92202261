/*
 * Sends a button reply. It gets the author, fetches the resulting message from the repository and
 * replaces pending message chatId with it.
 */
package app.chat3

import app.errors.MissingMetadataException
import app.res.SdkLogger

internal class SendButtonTask(
    private val chat: ChatViewModel,
    private val buttonText: String,
    private val chatId: String,
) {
    suspend fun send() {
        // A missing author throws before any request is made.
        val author = chat.sendButtonUseCase.authorProvider.getAuthor() ?: throw MissingMetadataException()
        val buttonMessage = chat.sendButtonUseCase.buttonRepository.fetchEntries(author, buttonText)
        chat.chatMessagesHolder.updateButtonMessage(
            id = chatId,
            button = buttonMessage
        )
        SdkLogger.debug("PriledexSdk: send button success")
    }
}
