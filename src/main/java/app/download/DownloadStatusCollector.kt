/*
 * Handles each status reported for one download id by logging it and passing control to
 * AndroidDownloader. A successful download is handed to handleDownloaded with onSuccess. Paused
 * and pending downloads go to a connection check with onWaiting. Failed and unknown downloads run
 * their callback through a release call on the destination. The class implements a suspending
 * function type, so an instance can be passed directly wherever a suspend (DownloadStatus) -> Unit
 * handler is expected.
 */
package app.download

import app.res.SdkLogger
import app.domain.Downloader.DownloadStatus
import app.message.ContentUri

internal class DownloadStatusCollector(
    private val downloadId: Long,
    private val downloadManager: AndroidDownloader,
    private val destination: String,
    private val onSuccess: (ContentUri) -> Unit,
    private val onWaiting: () -> Unit,
    private val onFailed: () -> Unit,
    private val onUnknown: () -> Unit,
) : suspend (DownloadStatus) -> Unit {

    override suspend fun invoke(downloadStatus: DownloadStatus) {
        when (downloadStatus) {
            is DownloadStatus.Successful -> {
                SdkLogger.debug("DownloadStatus SUCCESSFUL downloadId: $downloadId")
                downloadManager.handleDownloaded(downloadId, destination, onSuccess)
            }

            // Running only logs, so repeated running reports cause no side effects.
            DownloadStatus.Running -> SdkLogger.debug("DownloadStatus RUNNING downloadId: $downloadId")

            DownloadStatus.Paused -> {
                SdkLogger.debug("DownloadStatus PAUSED downloadId: $downloadId")
                downloadManager.forwardConnectionCheck(onWaiting, destination, downloadId)
            }

            // Pending is handled exactly like Paused.
            DownloadStatus.Pending -> {
                SdkLogger.debug("DownloadStatus PENDING downloadId: $downloadId")
                downloadManager.forwardConnectionCheck(onWaiting, destination, downloadId)
            }

            DownloadStatus.Failed -> {
                SdkLogger.debug("DownloadStatus FAILED downloadId: $downloadId")
                downloadManager.runAndRelease(onFailed, destination)
            }

            DownloadStatus.Unknown -> {
                SdkLogger.debug("DownloadStatus UNKNOWN status downloadId: $downloadId")
                // Unknown uses the quiet variant of the release call rather than runAndRelease.
                downloadManager.runAndReleaseQuietly(onUnknown, destination)
            }
        }
    }
}
