/*
 * Cancels the view model's running job, if one exists, and then hides the notification state.
 */
package app.chat

class CancelJobAction(private val fragment: ChatFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.apply {
            job?.cancel()
            notificationState.value = ChatViewModel.NotificationState.Hidden
        }
    }
}
