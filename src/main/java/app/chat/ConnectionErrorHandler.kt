/*
 * On a chat connection error, reports an out-of-order SDK error only when the internet is
 * reachable, then shows the connection-error notice and launches a reconnect job.
 */
package app.chat

import app.message.GlobalNotification
import app.message.SdkError
import app.res.ChatSdk

internal suspend fun connectionErrorHandler(viewModel: ChatViewModel, throwable: Throwable) {
    val connectionStatus = viewModel.checkInternetConnectionStatusUseCase.repository.getInternetConnectionStatus()
    if (connectionStatus) {
        ChatSdk.onSdkError(SdkError.OUT_OF_ORDER)
    }
    viewModel.globalNotificationNotifier.show(GlobalNotification.CHAT_CONNECTION_ERROR)
    viewModel.launchInScope(operation = reconnectChatJob(viewModel))
}
