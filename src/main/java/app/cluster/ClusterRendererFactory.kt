package app.cluster

import android.content.Context
import app.geo.Subscription
import app.map.screen.MapPoint
import com.google.android.gms.maps.GoogleMap
import com.google.maps.android.clustering.ClusterManager

/**
 * Builds the renderer that draws a map's cluster manager (maps-utils): clusterMarkers asks for it
 * once per manager. The markers of the map screens are [MapPoint]s.
 */
interface ClusterRendererFactory {
    fun createRenderer(context: Context, clusterManager: ClusterManager<MapPoint>, map: GoogleMap): MapClusterRenderer

    /** The same renderer for the map's manager, which holds its markers as [Subscription]s. */
    @Suppress("UNCHECKED_CAST")
    fun create(context: Context, clusterManager: ClusterManager<Subscription>, map: GoogleMap): MapClusterRenderer =
        createRenderer(context, clusterManager as ClusterManager<MapPoint>, map)
}

/** The factory as clusterMarkers names it. */
typealias ButtonStyle = ClusterRendererFactory

/** The factory as the map (app.map2.GoogleMap) takes it: asked for when the manager is made. */
@Suppress("UNUSED_TYPEALIAS_PARAMETER")
typealias RendererFactory<T> = () -> ClusterRendererFactory
