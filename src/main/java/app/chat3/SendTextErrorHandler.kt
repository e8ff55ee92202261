/*
 * Handles a failed text send by logging the error and marking message chatId as failed in the
 * holder.
 */
package app.chat3

import app.res.SdkLogger

internal class SendTextErrorHandler(
    private val chat: ChatViewModel,
    private val chatId: String,
) {
    suspend fun handle(error: Throwable) {
        SdkLogger.debug(error)
        chat.chatMessagesHolder.markAsFailed(chatId)
        SdkLogger.debug("PriledexSdk: send text error", error)
    }
}
