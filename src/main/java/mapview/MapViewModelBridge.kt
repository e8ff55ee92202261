/*
 * Draws the map-points screen's map from the view model's load state and data state. The data
 * state's markers, selected marker and previously selected marker (passed as highlighted) go into
 * app.map2.GoogleMap together with the camera state, the button colours and the cluster renderer
 * factory. Marker taps and camera moves come back through onMarkerSelected and
 * onMapPositionChanged. The Box layers the loader over the map, and only while loading.
 */
package mapview

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.cluster.RendererFactory
import app.geo.Coordinates
import app.geo.Subscription
import app.map.MapViewModel
import app.map.screen.MapPoint
import app.map2.GoogleMap
import com.google.maps.android.compose.CameraPositionState

/**
 * The map of the map-points screen over the map view model's state: the markers clustered through
 * app.map2.GoogleMap with the renderer [mapClusterRendererFactory] makes (a tap on a point selects
 * it), and [loader] over the map while markers load.
 */
@Composable
fun MapViewModelBridge(
    loadState: MapViewModel.LoadState,
    mapState: MapViewModel.DataState,
    cameraPositionState: CameraPositionState,
    currentLocation: Coordinates?,
    onZoomToMyLocation: () -> Unit,
    onMarkerSelected: (MapPoint?) -> Unit,
    onMapPositionChanged: (Coordinates) -> Unit,
    buttonBackground: Color,
    iconColor: Color,
    mapClusterRendererFactory: RendererFactory<Subscription>,
    testTag: String?,
    loader: @Composable BoxScope.() -> Unit,
) {
    Box(modifier = Modifier.fillMaxSize()) {
        // A selected marker that is not a MapPoint reaches onMarkerSelected as null, the same
        // value a null selection gives.
        GoogleMap(
            mapMarkers = mapState.markers,
            selectedMarker = mapState.selectedMarker,
            highlightedMarker = mapState.previouslySelectedMarker,
            cameraPositionState = cameraPositionState,
            paymentType = currentLocation,
            onZoomToMyLocation = onZoomToMyLocation,
            onMapMarkerSelected = { onMarkerSelected(it as? MapPoint) },
            onMapPositionChanged = onMapPositionChanged,
            buttonBackground = buttonBackground,
            iconColor = iconColor,
            mapClusterRendererFactory = mapClusterRendererFactory,
            testTag = testTag,
        )
        // The loader is placed after the map in the Box, so it draws on top of it; any load state
        // other than Loading shows the map alone.
        if (loadState is MapViewModel.LoadState.Loading) loader()
    }
}
