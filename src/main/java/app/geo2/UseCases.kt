package app.geo2

import app.geo.Coordinates
import app.geo.LocationUpdate
import app.geo.Subscription
import kotlinx.coroutines.flow.Flow

/** The device's location updates, as the map hears them. */
fun interface GetLocationUpdatesUseCase {
    operator fun invoke(): Flow<LocationUpdate>
}

/** Whether the app may read the device location. */
fun interface HasLocationPermissionUseCase {
    operator fun invoke(): Boolean
}

/** The places found for a typed address, as markers. */
interface GetGeolocationAddressUseCase {
    suspend fun getMarkers(key: String): List<Subscription>

    suspend operator fun invoke(key: String): List<Subscription> = getMarkers(key)
}

/** The markers around [from]; [to] is the device's location when known. */
interface GetMapMarkersUseCase {
    suspend fun getMapMarkers(from: Coordinates, to: Coordinates?): List<Subscription>

    suspend operator fun invoke(from: Coordinates, to: Coordinates?): List<Subscription> = getMapMarkers(from, to)
}
