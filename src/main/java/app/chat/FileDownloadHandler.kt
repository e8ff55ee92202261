/*
 * On a file item tap, launches loadMessagesJob in the view model's scope with the item's fileId.
 */
package app.chat

import app.chat4.ChatItem

internal class FileDownloadHandler(private val fragment: ChatFragment) : (ChatItem.FileItem) -> Unit {

    override fun invoke(fileItem: ChatItem.FileItem) {
        val viewModel = fragment.requireViewModel()
        viewModel.launchInScope(
            operation = loadMessagesJob(viewModel, fileItem.fileId)
        )
    }
}
