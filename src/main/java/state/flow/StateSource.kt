package state.flow

import app.tracking.TrackingSource
import kotlinx.coroutines.flow.StateFlow

/**
 * The Kotlin form of StateSource.java. A StateFlow always holds a current value, which can be read
 * without suspending.
 */
interface StateSource {
    suspend fun addItem(item: TrackingSource)

    val state: StateFlow<List<TrackingSource>>

    suspend fun refresh(): List<TrackingSource>

    suspend fun removeItem(item: TrackingSource)
}
