package app.domain

import app.message.ContentUri
import app.message.DownloadRequest

/** Downloads a chat file to the device and tells how it ended. */
interface Downloader {

    suspend fun download(metadata: DownloadRequest): DownloadResult

    sealed class DownloadResult {
        data class Success(val contentUri: ContentUri, val key: String) : DownloadResult()
        data class Failure(val key: String, val reason: FailureReason) : DownloadResult()
    }

    /** A download's state as the system download manager reports it. */
    sealed class DownloadStatus {
        object Pending : DownloadStatus()
        object Running : DownloadStatus()
        object Paused : DownloadStatus()
        object Successful : DownloadStatus()
        object Failed : DownloadStatus()
        object Unknown : DownloadStatus()
    }

    enum class FailureReason {
        PermissionDenied, Failed, NoConnection, Error
    }
}
