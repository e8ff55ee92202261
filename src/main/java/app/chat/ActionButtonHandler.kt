/*
 * Turns a tapped message button into a chat view model action, chosen by button kind: a call
 * button queues a phone-app navigation event, a default button runs a message action, and a URL
 * button dispatches a click event. The view model is fetched through the fragment on each tap.
 */
package app.chat

import app.chat4.ChatItem
import notifier.UrlClickEvent
import app.message.MessageButton

internal class ActionButtonHandler(private val fragment: ChatFragment) :
    (ChatItem, MessageButton) -> Unit {

    override fun invoke(chatItem: ChatItem, actionButton: MessageButton) {
        when (actionButton) {
            is MessageButton.CallButton -> {
                fragment.requireViewModel()._navigationEvents.trySend(
                    ChatViewModel.NavigationEvent.PhoneApp(actionButton.phoneNumber)
                )
            }
            is MessageButton.DefaultButton -> {
                val viewModel = fragment.requireViewModel()
                // The processMessageAction result, built from the button id and caption, is passed
                // as the operation for the view model to launch in its scope.
                viewModel.launchInScope(
                    operation = processMessageAction(
                        viewModel,
                        actionButton.buttonId,
                        actionButton.caption
                    )
                )
            }
            is MessageButton.UrlButton -> {
                fragment.requireViewModel().urlClickNotifier.dispatch(
                    UrlClickEvent(
                        actionButton.url,
                        actionButton.source
                    )
                )
            }
        }
    }
}
