/*
 * Handles a failed button send by logging the error and marking the message with buttonId as
 * failed.
 */
package app.chat3

import app.res.SdkLogger

internal class SendButtonErrorHandler(
    private val chat: ChatViewModel,
    private val buttonId: String,
) {
    suspend fun handle(error: Throwable) {
        SdkLogger.debug(error)
        chat.chatMessagesHolder.markAsFailed(buttonId)
        SdkLogger.debug("PriledexSdk: send button error", error)
    }
}
