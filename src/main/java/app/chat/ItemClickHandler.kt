/*
 * On a chat item tap, launches saveMessageJob for that item in the view model's scope.
 */
package app.chat

import app.chat4.ChatItem

internal class ItemClickHandler(private val fragment: ChatFragment) : (ChatItem) -> Unit {

    override fun invoke(chatItem: ChatItem) {
        val viewModel = fragment.requireViewModel()
        viewModel.launchInScope(
            operation = saveMessageJob(viewModel, chatItem)
        )
    }
}
