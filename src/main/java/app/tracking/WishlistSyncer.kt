package app.tracking

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.StateFlow

/**
 * Queues wishlist actions and runs them one at a time; productIds is the queue of actions not yet done.
 */
interface WishlistSyncer {
    fun productIds(): StateFlow<List<TrackingSource>>

    suspend fun enqueue(source: TrackingSource): Deferred<WishlistState>
}
