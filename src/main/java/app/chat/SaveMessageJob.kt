/*
 * Saves the given chat message by its id, through the view model's chat processor.
 */
package app.chat

import app.chat4.ChatItem

class SaveMessageJob(
    private val viewModel: ChatViewModel,
    private val message: ChatItem.MessageItem,
) {
    suspend fun run() {
        viewModel.chatProcessor.saveMessage(message.id)
    }
}
