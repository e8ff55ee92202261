package com.prirovan.app.presentation.common.map

import analytics.trackMapPointsView
import com.prirovan.core.analytics.tracking.MapPointsViewType
import com.prirovan.core.data.CorePickupPointType
import app.market.config.ConfigCache
import app.dispatch.AppDispatcherContext
import errors.AppError
import errors.getError
import geolocation.GeolocationUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.map
import app.logging2.RemoteLogger
import app.map.MapViewModel
import app.map.screen.MapPoint
import mapscreen.toClusterItem
import mapscreen.toCoordinates
import mapscreen.toMapSelection
import app.geo2.GetGeolocationAddressUseCase
import app.geo2.GetMapMarkersUseCase

/**
 * Subclasses fix mapPointType, which is reported with every view-type tracking event; the map
 * starts at the cached market location.
 */
abstract class MapPointsViewModel(
    private val mapPointType: CorePickupPointType,
    mapPoint: MapPoint? = null,
    getLocationUseCase: AppDispatcherContext,
    geolocationUseCase: GeolocationUseCase,
    marketCacheStore: ConfigCache,
    getMapMarkersUseCase: GetMapMarkersUseCase,
    private val mapErrorUseCase: RemoteLogger,
) : MapViewModel(
    marketCacheStore.getMarketLocation().toCoordinates(),
    mapPoint,
    {
        /**
         * Lambdas let the base decide when to request location updates and check availability.
         */
        getLocationUseCase.getLocationUpdates().map { it.toMapSelection() }
    },
    {
        getLocationUseCase.isLocationAvailable()
    },
    // the fifth base parameter keeps its default value
    getGeolocationAddressUseCase = GeolocationMarkerSource(geolocationUseCase),
    getMapMarkersUseCase = getMapMarkersUseCase,
) {

    private val eventFlow = MutableSharedFlow<Any>()
    private val sharedEvents = eventFlow.asSharedFlow()

    // Turns each geolocation search result into one cluster item; no results means no markers.
    private class GeolocationMarkerSource(
        private val geolocationProvider: GeolocationUseCase,
    ) : GetGeolocationAddressUseCase {
        override suspend fun getMarkers(key: String) = geolocationProvider.search(key).results.map {
            it.toClusterItem()
        }
    }

    fun mapError(throwable: Throwable): AppError {
        return mapErrorUseCase.getError(throwable)
    }

    fun trackViewType(mode: MapScreenMode) {
        // Exhaustive when with no else, so a new MapScreenMode fails to compile here until it is
        // mapped.
        val mapType = when (mode) {
            MapScreenMode.LIST -> MapPointsViewType.LIST
            MapScreenMode.MAP -> MapPointsViewType.MAP
        }
        trackMapPointsView(mapType, mapPointType)
    }
}
