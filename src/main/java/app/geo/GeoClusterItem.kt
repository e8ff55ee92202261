package app.geo

import com.google.android.gms.maps.model.LatLng

/**
 * A geocoded address shown as a search result (and marker) on the map.
 */
data class GeoClusterItem(
    override val coordinates: Coordinates,
    val formattedAddress: String,
) : Subscription {
    override val id: String = formattedAddress
    override var isSelected: Boolean = false
    override val title: String = formattedAddress
    override val snippet: String? = null
    override val zIndex: Float? = null
    override val position: LatLng get() = LatLng(coordinates.latitude, coordinates.longitude)
    override val isStore: Boolean = false
}
