package app.map.screen

import app.data.CoreGoogleAddress as GoogleAddress
import app.geo.Coordinates
import app.geo.GeoClusterItem
import app.geo.LocationUpdate
import app.location.LocationState
import com.prirovan.core.data.CoreCoordinates
import com.prirovan.core.data.CorePickupPoint

/**
 * Maps the public [Coordinates] to the private [CoreCoordinates].
 */
fun Coordinates.toCoreCoordinates() = CoreCoordinates(
    latitude = this.latitude,
    longitude = this.longitude
)

/**
 * Maps private [CoreCoordinates] to the public [Coordinates] object.
 */
fun CoreCoordinates.toCoordinates() = Coordinates(
    latitude = this.latitude,
    longitude = this.longitude
)

/**
 * Extension to convert [LocationState] to [LocationUpdate].
 */
fun LocationState.toMapSelection() = when (this) {
    is LocationState.Located -> LocationUpdate.Located(coordinates.toCoordinates())
    is LocationState.Failed -> LocationUpdate.LocationFailed(error)
    // Idle is matched by equality as a single object, not by type. Located converts its
    // coordinates to the public type. Failed forwards its error unchanged.
    LocationState.Idle -> LocationUpdate.LocationIdle
}

/**
 * Extension to convert [CorePickupPoint] to [MapPoint].
 */
fun CorePickupPoint.toMapPoint() = MapPoint(this)

/**
 * Maps this [GoogleAddress] to a [GeoClusterItem].
 */
fun GoogleAddress.toClusterItem() = GeoClusterItem(
    coordinates = coordinates.toCoordinates(),
    formattedAddress = formattedAddress
)
