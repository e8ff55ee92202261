/*
 * Sets loading, fetches the widget config and branches on its status. A loaded config clears
 * loading, announces restoration when hasRestored is set and resumes the chat processor; out of
 * order reports the SDK error and starts reconnecting. Sending is then enabled unless the config
 * blocks it.
 */
package app.chat

import app.message.GlobalNotification
import app.message.SdkError
import app.res.ChatSdk

internal suspend fun connectionStateHandler(viewModel: ChatViewModel, hasRestored: Boolean) {
    viewModel.isLoadingFlow.value = true
    with(viewModel.getWidgetConfigUseCase.repository.getWidgetConfig()) {
        // Ordinal 0: the config was loaded; ordinal 1: the chat is out of order
        when (status.ordinal) {
            0 -> {
                viewModel.isLoadingFlow.value = false
                if (hasRestored) {
                    viewModel.globalNotificationNotifier.show(GlobalNotification.CHAT_CONNECTION_RESTORED)
                }
                viewModel.chatProcessor.onConnectionRestored()
            }

            1 -> {
                ChatSdk.onSdkError(SdkError.OUT_OF_ORDER)
                viewModel.globalNotificationNotifier.show(GlobalNotification.CHAT_CONNECTION_ERROR)
                // Loading stays true on this path, because only ordinal 0 clears it.
                viewModel.launchInScope(operation = reconnectChatJob(viewModel))
            }
            else -> {
                // No action
            }
        }
        viewModel.isSendingFlow.value = !isSendingBlocked
    }
}
