/*
 * Loads the chat history for chatId, then asks the download repository for the file described by
 * request and acts on the result. A Notify result becomes a navigation signal or a global
 * notification, and the file is then reported as opened; a Downloaded result is reported with its
 * key and type.
 */
package app.chat

import app.download.DownloadResult
import app.chat.NotificationState
import app.flow.signalChannel
import app.message.ChatStateRequest
import app.message.GlobalNotification

internal suspend fun chatStateCoroutine(
    viewModel: ChatViewModel,
    chatId: String,
    request: ChatStateRequest
) {
    with(viewModel) {
        chatProcessor.loadChatHistory(chatId)
        when (val result = downloadFileUseCase.repository.downloadFile(request)) {
            is DownloadResult.Notify -> {
                when (result.state) {
                    NotificationState.FileReady -> {
                        // fileAction is set before the signal, so whatever reacts to the
                        // navigation signal already finds the file key.
                        fileAction = ChatViewModel.FileAction.DownloadOrOpenFile(result.fileKey)
                        navigationEvents.signalChannel()
                    }

                    NotificationState.FileDownloadError -> globalNotificationNotifier.show(
                        GlobalNotification.FILE_DOWNLOAD_ERROR
                    )

                    NotificationState.ChatConnectionError -> globalNotificationNotifier.show(
                        GlobalNotification.CHAT_CONNECTION_ERROR
                    )

                    is NotificationState.UnexpectedError -> globalNotificationNotifier.show(
                        GlobalNotification.UNEXPECTED_ERROR
                    )
                }
                // This runs for every Notify state, the error states included.
                chatProcessor.onFileOpened(result.fileKey)
            }
            is DownloadResult.Downloaded -> {
                chatProcessor.onFileDownloaded(result.fileKey, result.type)
            }
        }
    }
}
