/*
 * Sends a text message. It gets the author, fetches the message for the text and replaces pending
 * message chatId with it.
 */
package app.chat3

import app.errors.MissingMetadataException
import app.res.SdkLogger

internal class SendTextTask(
    private val chat: ChatViewModel,
    private val text: String,
    private val chatId: String,
) {
    suspend fun send() {
        // Without an author, this throws before any request is made.
        val author = chat.sendTextUseCase.authorProvider.getAuthor() ?: throw MissingMetadataException()
        val textMessage = chat.sendTextUseCase.textRepository.fetchMessages(author, text)
        chat.chatMessagesHolder.updateTextMessage(
            id = chatId,
            text = textMessage
        )
        SdkLogger.debug("PriledexSdk: send text success")
    }
}
