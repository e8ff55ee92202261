/*
 * Adapts the shared MapViewModel base to one pickup point type. It seeds the base with the cached
 * market coordinates, a lambda that streams device locations as map selections, and a
 * permission-check lambda. It also passes a marker source built on address search and the given
 * marker use case. Screens call one-line wrappers that forward to base members, and mode changes
 * are tracked as analytics events tagged with the constructor's point type.
 */
package com.prirovan.app.presentation.common.map

import app.analytics.events2.trackMapPointsView
import com.prirovan.core.analytics.tracking.MapPointsViewType
import com.prirovan.core.data.CorePickupPointType
import app.market.config.ConfigCache
import app.dispatch.AppDispatcherContext
import app.error.LppError
import app.geocoding.GetLocationFromAddressUseCase
import app.logging2.RemoteLogger
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.map
import app.map.MapViewModel
import app.map.screen.MapPoint
import app.geo.Coordinates
import app.map.screen.toClusterItem
import app.map.screen.toCoordinates
import app.map.screen.toMapSelection
import app.geo2.GetGeolocationAddressUseCase
import app.geo2.GetMapMarkersUseCase

/**
 * Subclasses fix mapPointType, which only trackViewType reads here. The base's start position
 * comes from marketCacheStore.coordinates at construction time.
 */
abstract class MapPointsViewModel(
    private val mapPointType: CorePickupPointType,
    initiallySelected: MapPoint? = null,
    getLocationUseCase: AppDispatcherContext,
    geolocationUseCase: GetLocationFromAddressUseCase,
    marketCacheStore: ConfigCache,
    dataSource: GetMapMarkersUseCase,
    private val mapErrorUseCase: RemoteLogger,
) : MapViewModel(
    marketCacheStore.coordinates.toCoordinates(),
    initiallySelected,
    {
        /**
         * Passed as a lambda, so the stream is created only when the base invokes it; each emitted
         * location is converted to a map selection.
         */
        getLocationUseCase.locationFlow().map { it.toMapSelection() }
    },
    {
        // Also a lambda, so permission is checked each time the base invokes it, not once at
        // construction.
        getLocationUseCase.hasLocationPermission()
    },
    // the fifth base parameter keeps its default value
    getGeolocationAddressUseCase = GeolocationMarkerSource(geolocationUseCase),
    getMapMarkersUseCase = dataSource,
) {

    private val eventFlow = MutableSharedFlow<Any>()
    private val sharedEvents = eventFlow.asSharedFlow()

    // Adapts address search to the marker source the base expects: getMarkers(key) runs
    // geolocationProvider.search(key) and turns each result into a cluster item, so an empty
    // result gives an empty marker list.
    private class GeolocationMarkerSource(
        private val geolocationProvider: GetLocationFromAddressUseCase,
    ) : GetGeolocationAddressUseCase {
        override suspend fun getMarkers(key: String) = geolocationProvider.search(key).result.map {
            it.toClusterItem()
        }
    }

    // Turns any throwable into the app error type by delegating to the remote logger's getError.
    fun mapError(throwable: Throwable): LppError {
        return mapErrorUseCase.getError(throwable)
    }

    // The names the map screens call (PickupMapScreen, MapPointsScreen) for the members above.
    fun zoomToMyLocation() = loadCurrentLocation()
    fun getMapMarkers(coordinates: Coordinates) = loadMarkersNear(coordinates)
    fun getDistanceToMarker(coordinates: Coordinates) = distanceTo(coordinates)
    fun showMarkerOnMap(coordinates: Coordinates) = zoomTo(coordinates)
    fun showMarkerOnMap(marker: MapPoint) = zoomToMarker(marker)
    fun onSearchItemClick(coordinates: Coordinates) = zoomTo(coordinates)
    fun focusSearch() = refreshSearch()
    fun onMarkerSelected(marker: MapPoint?) = setSelectedMarker(marker)
    fun onMapPositionChanged(coordinates: Coordinates) = updateLocation(coordinates)
    fun clearPendingActions() = clearZoomToLocation()
    fun observeLocationUpdates() = startLocationUpdates()
    // Only true triggers a location load; false does nothing here.
    fun setLocationEnabled(enabled: Boolean) { if (enabled) loadCurrentLocation() }
    fun onScreenModeChanged(mode: MapScreenMode) = trackViewType(mode)

    // The when is exhaustive over MapScreenMode, so a new mode needs a branch before this
    // compiles; for example MAP is sent as MapPointsViewType.MAP together with mapPointType.
    fun trackViewType(mode: MapScreenMode) {
        val mapType = when (mode) {
            MapScreenMode.LIST -> MapPointsViewType.LIST
            MapScreenMode.MAP -> MapPointsViewType.MAP
        }
        trackMapPointsView(mapType, mapPointType)
    }
}
