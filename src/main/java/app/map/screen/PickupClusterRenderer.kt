/*
 * Configures the shared cluster renderer for pickup MapPoints with the default border and primary
 * colour. Each point's icon and title resources come from PickupMarkerImageSource, which decides
 * using only the wrapped core pickup point.
 */
package app.map.screen

import android.content.Context
import app.cluster.ClusterRenderer
import app.resources2.ClusterDefaults
import app.resources2.ColorConstants
import com.google.android.gms.maps.GoogleMap
import com.google.maps.android.clustering.ClusterManager

/**
 * [ClusterRenderer] for pickup point [MapPoint]s.
 */
class PickupClusterRenderer(
    context: Context,
    map: GoogleMap,
    clusterManager: ClusterManager<MapPoint>,
) : ClusterRenderer<MapPoint>(
    context = context,
    map = map,
    clusterManager = clusterManager,
    defaultBorder = ClusterDefaults.border,
    colorPrimary = ColorConstants.primary
) {
    override fun getIconRes(point: MapPoint): Int =
        PickupMarkerImageSource.iconRes(point.corePoint)

    override fun getTitleRes(point: MapPoint): Int =
        PickupMarkerImageSource.titleRes(point.corePoint)
}
