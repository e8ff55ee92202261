package app.map.screen

import app.resources.R
import com.prirovan.core.data.CorePickupPoint
import com.prirovan.core.data.CorePickupPointType

/**
 * The marker images of a pickup point on the map: a store's differ from a carrier's point, and a
 * selected point's marker is larger.
 */
object PickupMarkerImageSource {
    fun iconRes(point: CorePickupPoint): Int =
        if (point.type == CorePickupPointType.STORE) R.drawable.marker_store else R.drawable.marker_pickup_point

    fun titleRes(point: CorePickupPoint): Int =
        if (point.type == CorePickupPointType.STORE) R.drawable.marker_store_selected else R.drawable.marker_pickup_point_selected
}
