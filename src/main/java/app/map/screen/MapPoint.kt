/*
 * Adapts a core pickup point to the map's Subscription contract for clustering and drawing. The
 * id, store flag and coordinates are set once at construction, while position converts the core
 * coordinates again on each read.
 */
package app.map.screen

import app.geo.Coordinates
import app.geo.Subscription
import com.google.android.gms.maps.model.LatLng
import com.prirovan.core.data.CorePickupPoint
import com.prirovan.core.data.CorePickupPointType

/**
 * Wraps a [CorePickupPoint] as a point shown on the map.
 */
data class MapPoint(val corePoint: CorePickupPoint) : Subscription {
    override val id: String? = corePoint.pickupPointId
    /**
     * Declared in the body rather than the constructor, so selection state is left out of the data
     * class's equals, hashCode and copy.
     */
    override var isSelected: Boolean = false
    override val title: String? = null
    override val snippet: String? = null
    override val zIndex: Float? = null
    override val position: LatLng
        get() = corePoint.coordinates.toLatLng()
    override val isStore: Boolean = corePoint.type == CorePickupPointType.STORE
    override val coordinates: Coordinates = Coordinates(
        corePoint.coordinates.latitude,
        corePoint.coordinates.longitude
    )
}
