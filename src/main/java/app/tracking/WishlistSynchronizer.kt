/*
 * Coordinates wishlist sync jobs keyed by session id. Before a new source runs, the syncs of the
 * other queued items it selects are cancelled and awaited. enqueue adds the source to the shared
 * queue, clears competing work through awaitSync, then starts an async job whose outcome becomes a
 * WishlistState. syncLock serializes enqueue calls, updateLock guards the jobs map, and removeLock
 * lets only one execute call run at a time. Each job removes its queue item and its map entry when
 * done.
 */
package app.tracking

import com.weltetro.wishlist.domain.exception.WishlistGuardException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import solberex.WishlistRepository2
import state.flow.StateSource
import java.util.concurrent.CancellationException

internal class WishlistSynchronizer(
    private val queue: StateSource,
    private val repository: WishlistRepository2,
    // Default coroutine context to use for operations
    dispatcher: CoroutineDispatcher = Dispatchers.IO
) : WishlistSyncer {
    private val state = queue.state

    /**
     * SupervisorJob keeps one failing job from cancelling its siblings in the scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + dispatcher)

    private val removeLock = Mutex()
    private val syncLock = Mutex()
    private val updateLock = Mutex()

    private val jobs = mutableMapOf<String, Job>()

    override fun productIds(): StateFlow<List<TrackingSource>> = state

    override suspend fun enqueue(source: TrackingSource): Deferred<WishlistState> = syncLock.withLock {
        if (!source.eventSource.isApplicable()) {
            // Rejected sources never enter the queue or the jobs map; the caller gets a Deferred
            // holding the failure.
            scope.async { WishlistState.Failure(WishlistGuardException()) }
        } else {
            queue.addItem(source)
            val rollback = source.state
            queue.refresh()
                .filter { it.sessionId != source.sessionId }
                .let { rollback.filter(it) }
                .let { list ->

                    // Cancel running syncs of the remaining items and wait for them
                    awaitSync(list)
                }

            // updateLock stays held until put runs, so the job's own remove at the end waits for
            // it and cannot happen before the insertion.
            jobs.run(updateLock) { scope.async {

                val state = try {
                    removeLock.withLock {
                        WishlistState.ProductSelected(source.execute(repository))
                    }
                } catch (e: Throwable) {
                    if (e is CancellationException) WishlistState.Cancelled else WishlistState.Failure(e)
                }

                // Remove item
                queue.removeItem(source)

                // Remove sync
                jobs.run(updateLock) { remove(source.sessionId) }

                state
            }.also {

                // Add sync job
                put(source.sessionId, it)

            } }
        }
    }

    private suspend fun awaitSync(list: List<TrackingSource>) {
        if (list.isEmpty()) return
        // Only the cancel happens under updateLock; joinAll runs after the lock is released,
        // because cancelled jobs need that lock to remove their entries and would otherwise never
        // finish.
        jobs.run(updateLock) {
            // Cancel running jobs; items without a job are removed from the queue
            list.mapNotNull { item ->
                jobs[item.sessionId].also { job ->
                    if (job == null) queue.removeItem(item) else job.cancelJob()
                }
            }
        }.joinAll()
    }

    // Helper functions
    private fun Job.cancelJob() = runCatching { cancel() }

    private suspend fun <T> MutableMap<String, Job>.run(
        lock: Mutex,
        _block: suspend MutableMap<String, Job>.() -> T
    ) = lock.withLock { _block() }
}
