/*
 * On a quick button tap, launches processMessageAction in the view model's scope with the button's
 * id and caption, which is the same path a default message button takes.
 */
package app.chat

import app.chat4.ChatItem
import app.chat4.ChatItemQuickButton

internal class QuickButtonClickHandler(private val fragment: ChatFragment) :
    (ChatItem, ChatItemQuickButton) -> Unit {

    override fun invoke(chatItem: ChatItem, quickButton: ChatItemQuickButton) {
        val viewModel = fragment.requireViewModel()
        viewModel.launchInScope(
            operation = processMessageAction(
                viewModel,
                quickButton.id,
                quickButton.caption
            )
        )
    }
}
