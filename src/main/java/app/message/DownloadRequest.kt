package app.message

/** A chat file to download: its id (the download's key), where it is, its type and its name if known. */
data class DownloadRequest(
    val fileId: String,
    val url: String,
    val mimeType: MimeType,
    val fileName: String?,
)
