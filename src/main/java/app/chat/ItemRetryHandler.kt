/*
 * Retries a chat item by launching a coroutine that resends its content through the chat
 * processor.
 */
package app.chat

import app.chat4.ChatItem

internal class ItemRetryHandler(private val fragment: ChatFragment) : (ChatItem) -> Unit {

    override fun invoke(chatItem: ChatItem) {
        val viewModel = fragment.requireViewModel()
        viewModel.launchInScope {
            messageResendCoroutine(viewModel, chatItem)
        }
    }
}
