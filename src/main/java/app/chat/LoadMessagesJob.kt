/*
 * Opens the attachment named by prompt. Without download-directory permission it stores a pending
 * DownloadOrOpenFile action, fires a download-file event and stops. Otherwise it looks up the
 * attachment and sends a FilePreviewApp navigation event when its content URI exists in file
 * storage. In all other cases it downloads the file.
 */
package app.chat

import app.flow.notify
import app.message.AttachmentAction

class LoadMessagesJob(
    private val viewModel: ChatViewModel,
    private val prompt: String,
) {
    suspend fun run() {
        if (!viewModel.checkDownloadDirectoryPermissionsUseCase.permissionChecker.hasPermission()) {
            viewModel.fileAction = ChatViewModel.FileAction.DownloadOrOpenFile(prompt)
            viewModel._downloadFileEvents.notify()
            return
        }

        val action = viewModel.chatProcessor.getAttachment(prompt)
        val file = action?.contentUri
        val pathAction = action?.pathAction

        // A DOWNLOAD_OR_OPEN_FILE path action downloads even when a local copy exists, and a null
        // action falls through to the final download.
        if (pathAction == AttachmentAction.DOWNLOAD_OR_OPEN_FILE) {
            viewModel.downloadFile(prompt)
        } else if (file != null && viewModel.checkIfFileExistsUseCase.fileStorage.exists(file)) {
            val mimeType = action!!.fileInfo.mimeType
            viewModel._navigationEvents.trySend(ChatViewModel.NavigationEvent.FilePreviewApp(file, mimeType))
        } else {
            viewModel.downloadFile(prompt)
        }
    }
}

/** The job that opens the file [fileId], downloading it first when the device has no copy. */
internal fun loadMessagesJob(viewModel: ChatViewModel, fileId: String): suspend () -> Unit = { LoadMessagesJob(viewModel, fileId).run() }
