/*
 * Opens or fetches the attachment named by the prompt, and checks permissions first.
 */
package app.chat

import app.flow.signalChannel
import app.message.AttachmentAction

class LoadMessagesJob(
    private val viewModel: ChatViewModel,
    private val prompt: String,
) {
    suspend fun run() {
        // Without permission, a download-or-open action is stored in fileAction and a navigation
        // signal is sent. Nothing is loaded in that case.
        if (!viewModel.permissionsUseCase.permissionChecker.isGranted()) {
            viewModel.fileAction = ChatViewModel.FileAction.DownloadOrOpenFile(prompt)
            viewModel.navigationEvents.signalChannel()
            return
        }

        val action = viewModel.chatProcessor.getAttachment(prompt)
        val file = action?.contentUri
        val pathAction = action?.pathAction

        // An explicit download-or-open action always downloads. Otherwise a local file that exists
        // is previewed with its MIME type. A null action, a missing URI or a missing file falls
        // back to downloading.
        if (pathAction == AttachmentAction.DOWNLOAD_OR_OPEN_FILE) {
            viewModel.downloadFile(prompt)
        } else if (file != null && viewModel.fileExistsUseCase.fileStorage.exists(file)) {
            // The action is non-null here, because file was read from it.
            val mimeType = action!!.fileInfo.mimeType
            viewModel.dismissEvents.trySend(ChatViewModel.NavigationEvent.FilePreview(file, mimeType))
        } else {
            viewModel.downloadFile(prompt)
        }
    }
}
