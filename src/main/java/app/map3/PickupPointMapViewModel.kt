/*
 * Shows pickup points of one type on a map by giving MapPointsViewModel a loader that fetches the
 * pickup points nearest a location. Only the first location update starts a marker load. Its
 * coordinates are stored in pendingLocation, and later updates are ignored while that field is
 * non-null. The loader turns each fetched CorePickupPoint into a MapPoint.
 */
package app.map3

import app.dispatch.AppDispatcherContext
import app.geo.Coordinates
import app.geo2.GetMapMarkersUseCase
import app.logging2.RemoteLogger
import app.map.screen.MapPoint
import app.map.screen.toCoreCoordinates
import app.map.screen.toMapPoint
import app.market.config.ConfigCache
import com.prirovan.app.presentation.common.map.MapPointsViewModel
import com.prirovan.core.data.CorePickupPoint
import com.prirovan.core.data.CorePickupPointType
import delivery.pickup.NearestPickupPointFetcher
import maps.market.GoogleMapsMarketProvider

/**
 * No point starts selected because initiallySelected is null. The remaining arguments are handed
 * unchanged to the base view model.
 */
class PickupPointMapViewModel(
    mapPointType: CorePickupPointType,
    getLocationUseCase: AppDispatcherContext,
    getStationaryStoresUseCase: NearestPickupPointFetcher,
    geolocationUseCase: GoogleMapsMarketProvider,
    mapErrorUseCase: RemoteLogger,
    marketCacheStore: ConfigCache
) : MapPointsViewModel(
    mapPointType = mapPointType,
    initiallySelected = null,
    getLocationUseCase = getLocationUseCase,
    geolocationUseCase = geolocationUseCase,
    marketCacheStore = marketCacheStore,
    dataSource = StationaryStoresLoader(getStationaryStoresUseCase),
    mapErrorUseCase = mapErrorUseCase
) {

    override fun updateLocation(coordinates: Coordinates) {
        // The load is started before pendingLocation is set, and once the field is non-null this
        // method does nothing.
        if (pendingLocation == null) {
            loadMarkersNear(coordinates)
            pendingLocation = coordinates
        }
    }

    // Loads stores around the start point; the finish point is not used.
    private class StationaryStoresLoader(
        val fetcher: NearestPickupPointFetcher
    ) : GetMapMarkersUseCase {

        /**
         * The list keeps the fetcher's order, with one MapPoint for each fetched pickup point.
         */
        override suspend fun getMapMarkers(startPoint: Coordinates, finishPoint: Coordinates?): List<MapPoint> =
            fetcher.fetchNearestPickupPoints(coordinates = startPoint.toCoreCoordinates()).map(CorePickupPoint::toMapPoint)
    }
}
