package app.geo

import com.google.android.gms.maps.model.LatLng

/**
 * Members every map marker exposes (a pickup point, a store or a found address): what a marker
 * cluster item has (position, title, snippet, zIndex), plus its id, selection and coordinates.
 */
interface Subscription {
    val id: String?
    var isSelected: Boolean
    val title: String?
    val snippet: String?
    val zIndex: Float?
    val position: LatLng
    val isStore: Boolean
    val coordinates: Coordinates
    val isEnabled: Boolean get() = true
    val isVisible: Boolean get() = true
}
