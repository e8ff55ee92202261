/*
 * Download states of a chat file, from none to completed.
 */
package app.message

enum class FileDownloadStatus {
    NONE, TO_DOWNLOAD, DOWNLOADING, DOWNLOAD_COMPLETED
}
