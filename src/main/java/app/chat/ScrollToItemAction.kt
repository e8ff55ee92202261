/*
 * Marks messages as read up to a position. It finds the last message item at or before the index
 * and passes its timestamp to markAsRead. For example, with [message A, non-message item] and
 * index 1, message A is marked; if no message exists at or before the index, nothing happens.
 */
package app.chat

import app.chat4.ChatItem

class ScrollToItemAction(private val fragment: ChatFragment) : (Int) -> Unit {
    override fun invoke(index: Int) {
        fragment.chatAdapter.currentList
            .withIndex()
            .lastOrNull { indexedValue ->
                indexedValue.index <= index && indexedValue.value is ChatItem.MessageItem
            }
            ?.value
            ?.let { it as? ChatItem.MessageItem }
            ?.let { item ->
                fragment.viewModel.chatProcessor.markAsRead(item.timestamp)
            }
    }
}
