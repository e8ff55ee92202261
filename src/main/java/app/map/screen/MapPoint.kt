/*
 * Adapts a pickup point to the map's Subscription contract, taking its id and position from the
 * wrapped point and showing it only while selected.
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
    override fun getId(): String? = corePoint.pickupPointId
    /**
     * Declared in the class body, so equals, hashCode and copy ignore it, and a copy starts
     * unselected.
     */
    private var isSelected: Boolean = false
    override fun setSelected(booleanValue: Boolean) { isSelected = booleanValue }
    /**
     * Visibility follows selection, so the point stays hidden until setSelected(true) is called.
     */
    override fun isVisible(): Boolean = isSelected
    override fun isEnabled(): Boolean = true
    override fun getTitle(): String? = null
    override fun getSnippet(): String? = null
    override fun getZIndex(): Float? = null
    override fun getPosition(): LatLng =
        corePoint.coordinates.toLatLng()
    val isStore: Boolean = corePoint.type == CorePickupPointType.STORE
    /**
     * Built once at construction, unlike getPosition, which calls toLatLng on every call.
     */
    val coordinates: Coordinates = Coordinates(
        corePoint.coordinates.latitude,
        corePoint.coordinates.longitude
    )
    override fun getLayout(): Coordinates = coordinates
}
