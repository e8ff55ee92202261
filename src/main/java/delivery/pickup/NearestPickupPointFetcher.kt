/*
 * Loads the nearest pickup points from DeliveryDomain. When the caller gives coordinates, it
 * orders them from closest to farthest using DistanceCalculator. Without coordinates, the list
 * keeps the order the domain returned.
 */
package delivery.pickup

import com.prirovan.core.data.CoreCoordinates
import com.prirovan.core.data.CorePickupPoint
import delivery.DeliveryDomain
import app.geo.distance.DistanceCalculator

class NearestPickupPointFetcher(
    private val deliveryDomain: DeliveryDomain,
    private val measureDistanceUseCase: DistanceCalculator,
) {
    suspend fun fetchNearestPickupPoints(
        coordinates: CoreCoordinates?,
    ): List<CorePickupPoint> {
        val points = deliveryDomain.getNearestPickupPoints()
        return points.sortByDistance(coordinates)
    }

    /**
     * Distances are computed inside the comparator, so each point is measured again on every
     * comparison. sortedWith is stable, so points at equal distance keep their relative order.
     */
    private fun List<CorePickupPoint>.sortByDistance(coordinates: CoreCoordinates?): List<CorePickupPoint> =
        if (coordinates != null) sortedWith { o1, o2 ->
            val distanceOne = measureDistanceUseCase.distance(o1.coordinates.latitude, o1.coordinates.longitude, coordinates.latitude, coordinates.longitude)
            val distanceTwo = measureDistanceUseCase.distance(o2.coordinates.latitude, o2.coordinates.longitude, coordinates.latitude, coordinates.longitude)
            compareValues(distanceOne, distanceTwo)
        } else {
            this
        }
}
