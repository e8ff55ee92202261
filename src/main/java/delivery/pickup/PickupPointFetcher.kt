/*
 * Builds a PickupPointRequest from the point type, the caller's coordinates and the cached country
 * code, then fetches the matching points through DeliveryDomain. When coordinates are given, the
 * result is sorted by distance from them.
 */
package delivery.pickup

import com.prirovan.core.data.CoreCoordinates
import com.prirovan.core.data.CorePickupPoint
import com.prirovan.core.data.CorePickupPointType
import com.prirovan.core.data.mapToBrandPickupPointType
import delivery.DeliveryDomain
import app.geo.distance.DistanceCalculator
import app.market.config.ConfigCache
import request.PickupPointRequest

class PickupPointFetcher(
    private val deliveryDomain: DeliveryDomain,
    private val marketCacheStore: ConfigCache,
    private val measureDistanceUseCase: DistanceCalculator,
) {
    suspend fun fetchPickupPoints(type: CorePickupPointType, coordinates: CoreCoordinates?, includeDeactivated: Boolean): List<CorePickupPoint> {
        // The request's coordinates are null when none are given, otherwise their toString form.
        // Only MEEST_PICKUP_COD asks for points that accept COD payment; every other type leaves
        // paymentMethods null.
        val request = PickupPointRequest(
            type = type.mapToBrandPickupPointType("LPP_HOUSE"),
            coordinates = coordinates?.toString(),
            countryCode = marketCacheStore.countryCode,
            // Temporarily deactivated points are only requested when asked for.
            availability = if (includeDeactivated) "ACTIVE,TEMPORARILY_DEACTIVATED" else "ACTIVE",
            paymentMethods = if (type == CorePickupPointType.MEEST_PICKUP_COD) "COD" else null
        )

        val points = deliveryDomain.getPickupPoints(request)

        return points.sortByDistance(coordinates)
    }

    /**
     * Returns a new list ordered by ascending distance to coordinates, with each point measured
     * again on every comparison. With null coordinates, the fetched list is returned unchanged.
     */
    private fun List<CorePickupPoint>.sortByDistance(coordinates: CoreCoordinates?): List<CorePickupPoint> {
        return if (coordinates != null) sortedWith { o1, o2 ->
            val distanceOne = measureDistanceUseCase.distance(
                o1.coordinates.latitude,
                o1.coordinates.longitude,
                coordinates.latitude,
                coordinates.longitude,
            )
            val distanceTwo = measureDistanceUseCase.distance(
                o2.coordinates.latitude,
                o2.coordinates.longitude,
                coordinates.latitude,
                coordinates.longitude,
            )
            compareValues(distanceOne, distanceTwo)
        } else {
            this
        }
    }

}
