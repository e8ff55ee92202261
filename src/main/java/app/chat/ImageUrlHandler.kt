/*
 * Opens a tapped image by queuing a gallery navigation event carrying its URL on the chat view
 * model.
 */
package app.chat

import app.chat4.ChatItem

internal class ImageUrlHandler(private val fragment: ChatFragment) : (ChatItem, String) -> Unit {

    override fun invoke(chatItem: ChatItem, imageUrl: String) {
        fragment.requireViewModel()._navigationEvents.trySend(ChatViewModel.NavigationEvent.Gallery(imageUrl))
    }
}
