/*
 * Bundles cluster and item click callbacks with a Unit signal flow; clusterMarkers collects
 * eventFlow and re-clusters its ClusterManager on each emitClick.
 */
package app.cluster

import app.geo.Subscription
import com.google.maps.android.clustering.Cluster
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Handle click events from within the map cluster
 */
class ClusterClickEmitter(
    val onClusterClicked: (Cluster<Subscription>) -> Unit,
    val onClusterItemClicked: (Subscription) -> Unit
) {

    private val _eventFlow = MutableSharedFlow<Unit>()
    val eventFlow: SharedFlow<Unit> = _eventFlow.asSharedFlow()

    /**
     * The flow has no replay or buffer, so this suspends until current collectors take the signal
     * and drops it if none exist.
     */
    suspend fun emitClick() {
        _eventFlow.emit(Unit)
    }
}
