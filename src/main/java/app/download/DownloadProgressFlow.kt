/*
 * Builds a status flow for one download by calling queryStatus on the owner at each
 * periodicFlow(0L, 1000L) tick, with the queries moved onto the io dispatcher by flowOn.
 */
package app.download

import app.domain.Downloader.DownloadStatus
import app.flow.periodicFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

internal class DownloadProgressFlow(
    private val owner: AndroidDownloader,
    private val downloadId: Long
) {

    // Polls the download status on every tick of the periodic emitter
    suspend operator fun invoke(): Flow<DownloadStatus> {
        val ticks = periodicFlow(0L, 1000L)
        return ticks.map { owner.queryStatus(downloadId) }
            .flowOn(owner.dispatchersProvider.io)
    }
}
