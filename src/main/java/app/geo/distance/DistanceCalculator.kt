/*
 * Computes distances by delegating to an injected repository, which defaults to a new
 * LocationDistance. distanceBetween unpacks two coordinate objects into the four-argument distance
 * call.
 */
package app.geo.distance

import com.prirovan.core.data.CoreCoordinates as Coordinates
import app.geo.DistanceCalculator as DistanceRepository
import app.geo.LocationDistance

class DistanceCalculator(
    private val repository: DistanceRepository = LocationDistance()
) {

    fun distance(
        lat1: Double,
        lon1: Double,
        lat2: Double,
        lon2: Double
    ): Float = repository.distanceKm(lat1, lon1, lat2, lon2)

    /**
     * The order of source and destination only decides which pair becomes lat1 and lon1.
     */
    fun distanceBetween(source: Coordinates, destination: Coordinates): Float =
        distance(
            lat1 = source.latitude,
            lon1 = source.longitude,
            lat2 = destination.latitude,
            lon2 = destination.longitude
        )
}
