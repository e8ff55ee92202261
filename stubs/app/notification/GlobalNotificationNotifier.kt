// Stand-in for the chat SDK core's notifier of chat-wide notices (the SDK's core is not published): the
// chat controller (app/chat3/ChatViewModel.kt) reports the connection's loss and return, the chat screen's
// view model (app/chat/ChatViewModel.kt) shows them in its notification bar.
package app.notification

import ai.priledex.ui.view.NotificationBar
import app.message.ErrorType
import app.message.GlobalNotificationType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class GlobalNotificationNotifier {
    private val current = MutableStateFlow<NotificationBar.Notification?>(null)

    /** The notice shown over the conversation; null: none. */
    val notification: Flow<NotificationBar.Notification?> get() = current

    fun notifyInternetConnectionError(errorType: ErrorType) {
        current.value = NotificationBar.Notification.Failed
    }

    fun show(type: GlobalNotificationType) {
        current.value = when (type) {
            GlobalNotificationType.CHAT_CONNECTION_ERROR -> NotificationBar.Notification.Failed
            GlobalNotificationType.CHAT_CONNECTION_RESTORED -> NotificationBar.Notification.Succeeded
        }
    }
}
