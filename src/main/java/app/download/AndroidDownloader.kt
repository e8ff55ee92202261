/*
 * Downloads a file through Android's DownloadManager and suspends the caller until a
 * DownloadResult is produced. download moves to the IO dispatcher; awaitDownload checks
 * permission, builds and enqueues a request, then monitorDownload registers a MetadataSender under
 * the request's fileId and collects a progress flow whose handlers resume the waiting coroutine.
 * The activeDownloads map is the shared state: one sender per fileId, cancelled and dropped by
 * removeDownloadEntry. The internal methods are the calls that the flow, error logger and status
 * collector objects make back into this instance, which is passed to them.
 */
package app.download

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import androidx.core.content.ContextCompat
import app.content.contentUriFrom
import app.coroutines2.DispatcherProvider
import app.domain.Downloader
import app.domain.Downloader.DownloadResult
import app.domain.Downloader.DownloadStatus
import app.domain.Downloader.FailureReason
import app.files.FileFormat
import app.flow.MetadataSender
import app.flow.collectWithDefaults
import app.flow.safeResume
import app.message.ContentUri
import app.message.DownloadRequest
import app.res.SdkLogger
import app.strings.StringsProvider
import monitoring.NetworkMonitor
import monitoring.PermissionChecker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

internal class AndroidDownloader(
    private val context: Context,
    private val permissionsChecker: PermissionChecker,
    private val stringsProvider: StringsProvider,
    private val internetConnectionStatusChecker: NetworkMonitor,
    internal val dispatchersProvider: DispatcherProvider
) : Downloader {

    /**
     * Keyed by the request's fileId; every read and write is synchronized on the map itself
     * because callbacks can arrive from other threads.
     */
    private val activeDownloads = LinkedHashMap<String, MetadataSender>()
    /**
     * Resolved on first use, so constructing the downloader does not touch the system service.
     */
    private val downloadManager by lazy {
        ContextCompat.getSystemService(context, DownloadManager::class.java) as DownloadManager
    }

    /**
     * The entry is released after the result arrives even if a callback already released it, since
     * removing an absent key does nothing.
     */
    override suspend fun download(metadata: DownloadRequest) = withContext(dispatchersProvider.io) {
        awaitDownload(metadata).also {
            releaseDownload(metadata)
        }
    }

    private suspend fun awaitDownload(metadataListener: DownloadRequest): DownloadResult {
        // Each outcome below resumes through safeResume, so several callbacks can try to complete
        // the same continuation.
        return suspendCancellableCoroutine { continuation ->
            val downloadKey = metadataListener.fileId
            try {
                // Without permission the result is PermissionDenied at once and nothing is
                // enqueued.
                if (!permissionsChecker.hasPermission()) {
                    val reason = DownloadResult.Failure(downloadKey, FailureReason.PermissionDenied)
                    continuation.safeResume(reason)
                } else {
                    // For example, an app name of Notes and an extension of pdf give Notes.pdf.
                    val defaultFileName =
                        "${stringsProvider.appName()}.${FileFormat(metadataListener.mimeType).extension}"
                    val fileName = fileNameOrDefault(metadataListener.fileName, defaultFileName)
                    // The chosen name serves as both the destination path and the notification
                    // title.
                    with(createRequest(metadataListener.url, fileName, fileName, metadataListener.mimeType.value)) {
                        val downloadId = downloadManager.enqueue(this)
                        SdkLogger.debug("File download enqueued. downloadId: $downloadId")

                        monitorDownload(
                            downloadId = downloadId,
                            downloadKey = downloadKey,
                            onSuccess = { continuation.safeResume(DownloadResult.Success(it, downloadKey)) },
                            onFailed = {
                                continuation.safeResume(DownloadResult.Failure(downloadKey, FailureReason.Failed))
                            },
                            onNoConnection = {
                                continuation.safeResume(
                                    DownloadResult.Failure(downloadKey, FailureReason.NoConnection)
                                )
                            },
                            onError = {
                                continuation.safeResume(DownloadResult.Failure(downloadKey, FailureReason.Error))
                            })
                    }
                }
            } catch (e: Throwable) {
                // Any throwable from the permission check, enqueueing or monitor setup is reported
                // as NoConnection.
                continuation.safeResume(DownloadResult.Failure(metadataListener.fileId, FailureReason.NoConnection))
            }
            // Cancelling the suspended caller stops progress collection for this fileId.
            continuation.invokeOnCancellation {
                removeDownloadEntry(metadataListener.fileId)
            }
        }
    }

    /**
     * Keeps only the last path segment, splitting on both slash kinds: "a/b\\c.txt" becomes
     * "b\\c.txt", then "c.txt"; null, "dir/" (empty after the slash), ".", and ".." fall back to
     * the default.
     */
    private fun fileNameOrDefault(name: String?, default: String): String {
        val baseName = name?.substringAfterLast('/')?.substringAfterLast('\\')
        return if (baseName.isNullOrBlank() || baseName == "." || baseName == "..") default else baseName
    }

    private fun createRequest(url: String, path: String, title: String, mimeType: String) =
        DownloadManager.Request(Uri.parse(url)).apply {
            // Either Wi-Fi or mobile data may carry the transfer.
            setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
            setTitle(title)
            setMimeType(mimeType)
            // The file lands in the public Downloads folder under the given name.
            setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, path)
            // The system notification stays visible after completion.
            setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)

        }

    /**
     * Only the first row for this id is read; no row, or a status code outside the five listed,
     * maps to Unknown, and use closes the cursor.
     */
    internal fun queryStatus(downloadId: Long): DownloadStatus {
        val query = DownloadManager.Query().setFilterById(downloadId)
        return downloadManager.query(query).use { cursor ->
            if (cursor.moveToFirst()) {
                when (cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS))) {
                    DownloadManager.STATUS_PENDING -> DownloadStatus.Pending
                    DownloadManager.STATUS_RUNNING -> DownloadStatus.Running
                    DownloadManager.STATUS_PAUSED -> DownloadStatus.Paused
                    DownloadManager.STATUS_SUCCESSFUL -> DownloadStatus.Successful
                    DownloadManager.STATUS_FAILED -> DownloadStatus.Failed
                    else -> DownloadStatus.Unknown
                }
            } else {
                DownloadStatus.Unknown
            }
        }
    }

    /**
     * Runs the outcome callback before releasing the entry, so the callback still sees the sender
     * registered.
     */
    internal fun runAndRelease(block: () -> Unit, key: String) {
        block()
        removeDownloadEntry(key)
    }

    /**
     * onSuccess runs only when contentUriFrom yields a ContentUri; the entry is released either
     * way.
     */
    internal fun handleDownloaded(downloadId: Long, key: String, onSuccess: (ContentUri) -> Unit) {
        contentUriFrom(context, downloadManager.getUriForDownloadedFile(downloadId).toString())
            ?.also { onSuccess(it) }
        removeDownloadEntry(key)
    }

    private fun monitorDownload(
        downloadId: Long,
        downloadKey: String,
        onSuccess: (ContentUri) -> Unit,
        onFailed: () -> Unit,
        onNoConnection: () -> Unit,
        onError: () -> Unit
    ) {
        // Registered before collection starts so that callbacks fired during collection can find
        // and cancel this sender.
        val sender = MetadataSender(Dispatchers.IO)
        synchronized(activeDownloads) { activeDownloads[downloadKey] = sender }
        // The status collector receives onError as its onUnknown handler and onNoConnection as its
        // onWaiting handler, while the error logger gets onNoConnection for its connectivity
        // check.
        collectWithDefaults(
            sender,
            flowProvider = DownloadProgressFlow(this, downloadId)::invoke,
            onError = DownloadErrorLogger(downloadId, onNoConnection, this, downloadKey)::invoke,
            onEach = DownloadStatusCollector(
                downloadId = downloadId,
                downloadManager = this,
                destination = downloadKey,
                onSuccess = onSuccess,
                onUnknown = onError,
                onFailed = onFailed,
                onWaiting = onNoConnection
            )::invoke
        )
    }

    private fun releaseDownload(metadata: DownloadRequest) {
        removeDownloadEntry(metadata.fileId)
    }

    /**
     * Lets collaborators trigger the private offline handling with their own callback.
     */
    internal fun forwardConnectionCheck(onNoInternet: () -> Unit, key: String, downloadId: Long) {
        handleNoInternet(key, onNoInternet, downloadId)
    }

    /**
     * Same sequence as runAndRelease: callback first, then release.
     */
    internal fun runAndReleaseQuietly(block: () -> Unit, key: String) {
        block()
        removeDownloadEntry(key)
    }

    /**
     * Acts only when offline: the DownloadManager job is removed, the caller is told, and the
     * entry released; when connected nothing happens.
     */
    private fun handleNoInternet(key: String, onNoInternet: () -> Unit, downloadId: Long) {
        if (!internetConnectionStatusChecker.isConnected()) {
            SdkLogger.debug("DownloadStatus INTERNET CONNECTION ERROR downloadId: $downloadId")
            downloadManager.remove(downloadId)
            onNoInternet()
            removeDownloadEntry(key)
        }
    }

    private fun removeDownloadEntry(key: String) {
        synchronized(activeDownloads) {
            // Cancelling before removal stops the sender's collection; an absent key is a no-op.
            activeDownloads[key]?.cancel()
            activeDownloads.remove(key)
        }

    }
}
