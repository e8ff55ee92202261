/*
 * Handles a failure in a download's status collection by logging the download id, running the
 * supplied callback, then clearing that download's active entry.
 */
package app.download

import app.res.SdkLogger

internal class DownloadErrorLogger(
    private val downloadId: Long,
    private val onError: () -> Unit,
    private val downloader: AndroidDownloader,
    private val downloadKey: String
) {

    suspend operator fun invoke(error: Throwable) {
        SdkLogger.debug("Unexpected error downloadId: $downloadId")
        downloader.runAndReleaseQuietly(onError, downloadKey)
    }
}
