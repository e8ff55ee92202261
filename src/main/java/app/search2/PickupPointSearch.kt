/*
 * Fetches pickup points for a query and, when coordinates are given, orders them nearest first.
 * Latitude and longitude go to the product API, as nulls without coordinates. The result is cast
 * to a pickup-point list, and DistanceComparator ranks each point by its distance to those
 * coordinates.
 */
package app.search2

import app.products.ProductApi
import com.prirovan.core.data.CoreCoordinates
import com.prirovan.core.data.CorePickupPoint

class PickupPointSearch(private val productDomain: ProductApi) {
    suspend fun findNearbyPickupPoints(query: String, coordinates: CoreCoordinates?) =
        sortByDistance(
            productDomain.getProductsByPriceRange(
                query,
                coordinates?.latitude,
                coordinates?.longitude
            ) as List<CorePickupPoint>, coordinates
        )

    // Without coordinates the list keeps its original order.
    private fun sortByDistance(
        list: List<CorePickupPoint>,
        coordinates: CoreCoordinates?
    ): List<CorePickupPoint> {
        // sortedWith is stable, so points at equal distance keep the API's order.
        return coordinates?.let { list.sortedWith(DistanceComparator(it)) } ?: list
    }

    class DistanceComparator(private val coordinates: CoreCoordinates) :
        Comparator<CorePickupPoint> {
        override fun compare(o1: CorePickupPoint, o2: CorePickupPoint): Int {
            return compareValues(
                o1.coordinates.distanceTo(coordinates),
                o2.coordinates.distanceTo(coordinates)
            )
        }
    }
}
