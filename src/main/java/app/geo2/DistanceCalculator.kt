package app.geo2

import app.geo.Coordinates
import app.geo.LocationDistance
import app.geo.DistanceCalculator as DistanceRepository

/**
 * Distance in kilometres between two map points, by the given repository.
 */
class DistanceCalculator(
    private val repository: DistanceRepository = LocationDistance()
) {
    fun distanceBetween(source: Coordinates, destination: Coordinates): Float =
        repository.distanceKm(source.latitude, source.longitude, destination.latitude, destination.longitude)
}
