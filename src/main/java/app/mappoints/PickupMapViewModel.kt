/*
 * Configures the shared map points view model for pickup points. It converts the optional
 * preselected point to a map point and supplies a nested marker source that fetches points of the
 * configured type around a coordinate. updateLocation limits reloads by keeping the last loaded
 * position in pendingLocation and calling loadMarkersNear only after a large enough move.
 */
package app.mappoints

import app.geo.Coordinates
import app.geo2.GetMapMarkersUseCase
import app.geocoding.GetLocationFromAddressUseCase
import app.dispatch.AppDispatcherContext
import app.map.screen.toCoreCoordinates
import app.map.screen.toMapPoint
import app.logging2.RemoteLogger
import app.market.config.ConfigCache
import com.prirovan.app.presentation.common.map.MapPointsViewModel
import com.prirovan.core.data.CorePickupPoint
import com.prirovan.core.data.CorePickupPointType
import delivery.pickup.PickupPointFetcher

class PickupMapViewModel constructor(
    mapPointType: CorePickupPointType,
    initiallySelected: CorePickupPoint?,
    getLocationUseCase: AppDispatcherContext,
    getMapPointsUseCase: PickupPointFetcher,
    geolocationUseCase: GetLocationFromAddressUseCase,
    mapErrorUseCase: RemoteLogger,
    marketCacheStore: ConfigCache
) : MapPointsViewModel(
    mapPointType = mapPointType,
    initiallySelected = initiallySelected?.toMapPoint(),
    getLocationUseCase = getLocationUseCase,
    marketCacheStore = marketCacheStore,
    dataSource = NearbyPickupPointSource(
            getMapPointsUseCase = getMapPointsUseCase,
            mapPointType = mapPointType
            ),
    mapErrorUseCase = mapErrorUseCase,
    geolocationUseCase = geolocationUseCase
) {

    /**
     * Adapts PickupPointFetcher to GetMapMarkersUseCase; the last fetch argument is true only when
     * the type is STORE.
     */
    private class NearbyPickupPointSource(
        private val getMapPointsUseCase: PickupPointFetcher,
        private val mapPointType: CorePickupPointType
    ) : GetMapMarkersUseCase {
        /**
         * Only the from coordinate is used, and to is ignored.
         */
        override suspend fun getMapMarkers(from: Coordinates, to: Coordinates?) = getMapPointsUseCase
            .fetchPickupPoints(mapPointType,from.toCoreCoordinates(), mapPointType == CorePickupPointType.STORE)
            .map { it.toMapPoint() }
    }

    override fun updateLocation( coordinates: Coordinates ) {
        // The local copy lets the null check and the distance call see the same value.
        val lastPoint = pendingLocation
        // Reload only when the new position is more than 10 away from the last one
        if (lastPoint == null || measureDistanceUseCase.distanceBetween( lastPoint, coordinates ) > 10.0f){
            // This is not updated when a move is skipped, so small steps add up. Three 4-unit
            // moves in one direction reload on the third, because 12 > 10.
            pendingLocation = coordinates
            loadMarkersNear(coordinates)
        }
    }
}
