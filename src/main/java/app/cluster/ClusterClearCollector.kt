package app.cluster

import app.geo.Subscription
import androidx.compose.runtime.MutableState
import com.google.maps.android.clustering.ClusterManager
import kotlinx.coroutines.flow.FlowCollector

/** Collector that re-clusters the current cluster manager when signaled. */
internal class ClusterClearCollector(
    private val manager: MutableState<ClusterManager<Subscription>?>
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        // Does nothing while the manager is still null, so earlier signals cause no re-clustering.
        readManager(manager)?.cluster()
    }
}
