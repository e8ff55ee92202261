/*
 * Replaces the view model's chat item list with items.
 */
package app.chat

import app.chat4.ChatItem

internal suspend fun messageListUpdater(viewModel: ChatViewModel, items: List<ChatItem>) {
    viewModel.chatItems.value = items
}
