/*
 * Stateless singleton that, behind the generic factory interface, builds a fresh
 * PickupClusterRenderer on every call from the given context, map and cluster manager.
 */
package app.map.screen

import android.content.Context
import app.cluster.ClusterRendererFactory
import com.google.android.gms.maps.GoogleMap
import com.google.maps.android.clustering.ClusterManager

object PickupClusterRendererFactory : ClusterRendererFactory {

    override fun createRenderer(
        context: Context,
        clusterManager: ClusterManager<MapPoint>,
        map: GoogleMap
    ) =
        PickupClusterRenderer(
            context = context,
            map = map,
            clusterManager = clusterManager
        )
}
