package app.geo.distance

import app.geo.Coordinates
import app.geo.DistanceRepository
import app.geo.data.createDistanceRepository

/**
 * The repository defaults to createDistanceRepository(); pass another DistanceRepository to swap
 * the source of distances.
 */
class DistanceCalculator(
    private val repository: DistanceRepository = createDistanceRepository()
) {

    fun distance(
        lat1: Double,
        lon1: Double,
        lat2: Double,
        lon2: Double
    ): Float = repository.calculateDistance(lat1, lon1, lat2, lon2)

    /**
     * Takes latitude and longitude from each point and keeps the source-then-destination order.
     */
    fun distanceBetween(source: Coordinates, destination: Coordinates): Float =
        distance(
            lat1 = source.latitude,
            lon1 = source.longitude,
            lat2 = destination.latitude,
            lon2 = destination.longitude
        )
}
