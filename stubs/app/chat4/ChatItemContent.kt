// Stand-in for the chat SDK's UI model of a chat row (its ChatItemContent and FileDownloadState), with
// only the members the chat cells (app/chat/viewholder) read, and the mapping from a
// conversation's Message to them that the chat's adapter (app/chat/ChatAdapter.kt) draws.
package app.chat4

import app.message.ContentUri
import app.message.FileDownloadStatus
import app.message.FileType
import app.message.Message
import app.message.Sender

sealed class ChatItemContent {

    /** A message's body, drawn by one cell; [message] is the conversation's message it shows. */
    sealed class Element : ChatItemContent() {
        abstract val message: Message

        data class File(override val message: Message.File, val state: FileDownloadState) : Element()

        data class Image(override val message: Message, val url: String?, val content: ContentUri?, val author: ChatItemAuthor) : Element()

        data class Media(override val message: Message, val media: ChatItemMedia, val attachment: ElementAttachment, val author: ChatItemAuthor) : Element()
    }

    /** The row above a message: its author (name and avatar) and, with showTimestamp, its time. */
    data class Metadata(val author: Author, val showTimestamp: Boolean, val timestamp: Long) : ChatItemContent() {
        sealed class Author {
            object Unknown : Author()
            data class Known(val name: String?, val avatarUrl: String?) : Author()
        }
    }

    companion object {
        private val imageTypes = setOf(FileType.IMAGE_JPEG, FileType.IMAGE_PNG, FileType.IMAGE_GIF)

        /** The cell element of a file (image, video, other file) or video template; null for messages drawn as text. */
        fun element(message: Message): Element? = when {
            message is Message.File && message.fileType in imageTypes ->
                Element.Image(message, message.fileUrl, message.getContentUri(), author(message.author))
            message is Message.File && message.fileType == FileType.VIDEO_MP4 && message.fileUrl != null ->
                Element.Media(message, ChatItemMedia.Video(message.fileUrl), attachment(message), author(message.author))
            message is Message.File -> Element.File(message, state(message.fileDownloadStatus))
            message is Message.VideoTemplate ->
                Element.Media(message, ChatItemMedia.Video(message.url), ElementAttachment.RatioLandscape, author(message.author))
            else -> null
        }

        /** The metadata row of a message of customer service: an agent's name and picture, or no author. */
        fun metadata(message: Message): Metadata = Metadata(
            when (val sender = message.author) {
                is Sender.Customer -> Metadata.Author.Known(listOfNotNull(sender.firstname, sender.lastname).joinToString(" "), sender.profilePictureUrl)
                else -> Metadata.Author.Unknown
            },
            message.showDetails,
            message.timestampMillis
        )

        fun author(sender: Sender): ChatItemAuthor = when (sender) {
            is Sender.Customer -> ChatItemAuthor.OtherUser(sender.userId, sender.firstname, sender.lastname, sender.profilePictureUrl)
            else -> ChatItemAuthor.ChatItemAuthorUnspecified
        }

        private fun attachment(file: Message.File): ElementAttachment =
            file.dimensions?.let { ElementAttachment.RatioCustom(it.width, it.height) } ?: ElementAttachment.RatioLandscape

        private fun state(status: FileDownloadStatus): FileDownloadState = when (status) {
            FileDownloadStatus.DOWNLOADING -> FileDownloadState.DOWNLOADING
            FileDownloadStatus.DOWNLOAD_COMPLETED -> FileDownloadState.READY
            FileDownloadStatus.NONE, FileDownloadStatus.TO_DOWNLOAD -> FileDownloadState.REQUIRE_DOWNLOAD
        }
    }
}

/** Where a file of the chat is: to download, downloading, downloaded (opens), or one with nothing to do. */
enum class FileDownloadState {
    REQUIRE_DOWNLOAD, DOWNLOADING, READY, READY_NO_ACTION
}
