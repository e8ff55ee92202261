/*
 * Resends a chat item by passing its content to the chat processor.
 */
package app.chat

import app.chat4.ChatItem

internal suspend fun messageResendCoroutine(viewModel: ChatViewModel, message: ChatItem) {
    viewModel.chatProcessor.resendMessage(message.content())
}
