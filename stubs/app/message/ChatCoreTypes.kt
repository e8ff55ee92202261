// Stand-in for the chat SDK's core message types that the chat controller (app/chat3) names and no
// file declares: the error and notification kinds it reports, a file message's details, and the attachment the chat screen opens.
package app.message

/** The error the controller reports when the chat starts without an internet connection. */
enum class ErrorType {
    CHAT_CONNECTION_ERROR,
}

/** The notices the controller shows when the chat's connection drops and when it is back. */
enum class GlobalNotificationType {
    CHAT_CONNECTION_ERROR, CHAT_CONNECTION_RESTORED,
}

/** What the chat screen needs to show, open or download a file message. */
data class FileMessageDetails(
    val fileId: String,
    val fileType: FileType,
    val fileUrl: String?,
    val fileName: String?,
    val mimeType: MimeType,
    val saveLocation: ContentUri?,
    val downloadStatus: FileDownloadStatus,
)

/** What the chat screen does with a tapped file that has no stored copy. */
enum class AttachmentAction {
    DOWNLOAD_OR_OPEN_FILE,
}

/** A file message as the chat screen opens it: its stored copy (null before a download) and its type. */
class Attachment(val contentUri: ContentUri?, val pathAction: AttachmentAction?, val fileInfo: FileInfo)

class FileInfo(val mimeType: String)
