package mapview

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.geo.Coordinates
import app.map.MapViewModel
import app.map.screen.MapPoint
import app.ui.util.withOptionalTestTag
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.rememberMarkerState
import geoconversion.toCoordinates

/**
 * The map of the map-points screen over the map view model's state: a marker for each point (a tap
 * selects it), [loader] over the map while markers load, and the camera's target reported through
 * [onMapPositionChanged] each time the camera stops (first at the start position).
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
    testTag: String?,
    loader: @Composable BoxScope.() -> Unit,
) {
    Box(modifier = Modifier.fillMaxSize()) {
        GoogleMap(
            modifier = Modifier.fillMaxSize().withOptionalTestTag(testTag),
            cameraPositionState = cameraPositionState,
            onMapClick = { onMarkerSelected(null) },
        ) {
            mapState.markers.forEach { marker ->
                Marker(
                    state = rememberMarkerState(key = marker.id ?: marker.position.toString(), position = marker.position),
                    title = marker.title,
                    onClick = {
                        onMarkerSelected(marker as? MapPoint)
                        true
                    },
                )
            }
        }
        if (loadState is MapViewModel.LoadState.Loading) loader()
    }
    LaunchedEffect(cameraPositionState.isMoving) {
        if (!cameraPositionState.isMoving) onMapPositionChanged(cameraPositionState.position.target.toCoordinates())
    }
}
