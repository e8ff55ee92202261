/*
 * Adapts a geocoded address to Subscription so it can be handled like a map item, with the address
 * as its id and title and the coordinates as its position.
 */
package app.geo

import com.google.android.gms.maps.model.LatLng

/**
 * A geocoded address shown as a search result (and marker) on the map.
 */
data class GeoClusterItem(
    val coordinates: Coordinates,
    val formattedAddress: String,
) : Subscription {
    /**
     * Two results with the same formatted address get the same id.
     */
    override fun getId(): String = formattedAddress
    override fun setSelected(booleanValue: Boolean) {}
    override fun isEnabled(): Boolean = true
    override fun isVisible(): Boolean = false
    override fun getLayout(): Coordinates = coordinates
    override fun getTitle(): String = formattedAddress
    override fun getSnippet(): String? = null
    override fun getZIndex(): Float? = null
    override fun getPosition(): LatLng = LatLng(coordinates.latitude, coordinates.longitude)
}
