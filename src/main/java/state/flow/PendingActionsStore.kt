/*
 * Keeps an in-memory list of pending tracking actions behind a mutex and mirrors it into a
 * read-only StateFlow. Add, remove and refresh all run through operate, which holds the lock while
 * the block works on the list. Add and remove republish a fresh copy, so collectors never hold the
 * live list.
 */
package state.flow

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.tracking.TrackingSource

class PendingActionsStore : StateSource {
    private val mutableState = MutableStateFlow<List<TrackingSource>>(emptyList())
    override val state = mutableState.asStateFlow()

    private val actions: MutableList<TrackingSource> = ArrayList()
    private val mutex = Mutex()

    override suspend fun addItem(action: TrackingSource) {
        operate(actions) { addAndNotify(action, this) }
    }

    override suspend fun removeItem(action: TrackingSource) {
        operate(actions) { removeMatchingAndNotify(this@PendingActionsStore, action, this) }
    }

    override suspend fun refresh(): List<TrackingSource> =
        operate(actions) { snapshotList(this) }

    private fun publish() {
        mutableState.value = actions.toList()
    }

    private fun addAndNotify(
        action: TrackingSource,
        list: MutableList<TrackingSource>
    ) {
        list.add(action)
        publish()
    }

    private fun removeMatchingAndNotify(
        store: PendingActionsStore,
        action: TrackingSource,
        list: MutableList<TrackingSource>
    ) {
        // Removes every entry with the same sessionId as the given action, not just that instance;
        // with no match, the list is left as it was.
        list.removeIf { it.sessionId == action.sessionId }
        store.publish()
    }

    private suspend fun <T> operate(list: MutableList<TrackingSource>, block: MutableList<TrackingSource>.() -> T): T {
        // The return is non-local, which inline withLock allows, and the lock is released as the
        // block exits.
        mutex.withLock { return list.block() }
    }

    /**
     * Returns a copy, so callers of refresh cannot change the stored list.
     */
    private fun snapshotList(list: MutableList<TrackingSource>) = list.toList()
}
