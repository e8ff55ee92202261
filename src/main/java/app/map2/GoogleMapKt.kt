/*
 * Draws a Google map of clustered subscription markers with a floating button for zooming to the
 * user's location, and reports where the camera settles. Taps flow through one cluster click
 * emitter: a cluster tap zooms in by two levels, and a single marker tap pans to it and reports it
 * as selected. A tap on empty map clears the selection. Camera moves run in a coroutine scope tied
 * to the composition. Each time the camera stops, the target is reported and the emitter is
 * signalled.
 */
package app.map2

import app.cluster.ClusterClickEmitter
import app.cluster.RendererFactory
import app.cluster.clusterMarkers
import app.geo.Coordinates as PaymentType
import app.geo.Subscription
import app.geo.Coordinates
import geoconversion.toCoordinates
import app.media.ResourceIconWithLabel
import app.resources.R
import app.ui.util.withOptionalTestTag
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.FloatingActionButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The highlighted marker is handed to the clustering layer as its previous marker. The selected
 * marker is passed alongside it.
 */
@Composable
fun GoogleMap(
    mapMarkers: List<Subscription>,
    selectedMarker: Subscription? = null,
    highlightedMarker: Subscription? = null,
    cameraPositionState: CameraPositionState,
    paymentType: PaymentType?,
    onZoomToMyLocation: () -> Unit,  // Callback to zoom to my location
    onMapMarkerSelected: (Subscription?) -> Unit,
    onMapPositionChanged: (Coordinates) -> Unit,
    buttonBackground: Color,
    iconColor: Color,
    mapClusterRendererFactory: RendererFactory<Subscription>,
    testTag: String?
) {

    // Create a remembered coroutine scope tied to this Composable context
    val coroutineScope = rememberCoroutineScope()

    // The emitter is remembered without keys, so it is built once. Its lambdas keep the
    // cameraPositionState and onMapMarkerSelected values from the first composition.
    val clusterClickEmitter = remember {
        ClusterClickEmitter(
            onClusterClicked = { item ->
                coroutineScope.zoomToClusterItem(cameraPositionState, item)
            },
            onClusterItemClicked = { clickedMarker ->
                coroutineScope.onMarkerClick(onMapMarkerSelected, cameraPositionState, clickedMarker)
            }
        )
    }

    Box(
        Modifier.fillMaxSize()
    ) {
        val modifier = Modifier.fillMaxSize().withOptionalTestTag(testTag)

        // The location layer is on only when paymentType is non-null. The style is loaded from a
        // raw resource each time this block recomposes.
        val mapProperties = MapProperties(
            isMyLocationEnabled = paymentType != null,
            mapStyleOptions = MapStyleOptions.loadRawResourceStyle(LocalContext.current, R.raw.map_style)
        )
        // Only the scroll and zoom gestures are enabled. Scrolling is turned off while a rotate or
        // zoom gesture is in progress, and the built-in compass, toolbar and zoom controls are
        // hidden.
        val mapUiSettings = MapUiSettings(
            compassEnabled = false,
            indoorLevelPickerEnabled = false,
            mapToolbarEnabled = false,
            myLocationButtonEnabled = false,
            rotationGesturesEnabled = false,
            scrollGesturesEnabled = true,
            scrollGesturesEnabledDuringRotateOrZoom = false,
            tiltGesturesEnabled = false,
            zoomControlsEnabled = false,
            zoomGesturesEnabled = true
        )

        // The name is fully qualified so that this calls the library composable and not this
        // same-named function.
        com.google.maps.android.compose.GoogleMap(
            modifier = modifier,
            cameraPositionState = cameraPositionState,
            properties = mapProperties,
            uiSettings = mapUiSettings,
            onMapClick = { latlng ->
                onMapClick(onMapMarkerSelected, latlng)
            }
        ) {
            // Marker clusters content, renders markers and cluster items
            clusterMarkers(
                mapMarkers = mapMarkers,
                selectedMarker = selectedMarker,
                previousMarker = highlightedMarker,
                mapClusterRendererFactory = mapClusterRendererFactory,
                clusterController = clusterClickEmitter
            )
        }

        // The button is a 40dp square in the bottom-end corner, inset 16dp from the side and 40dp
        // from the bottom. It calls onZoomToMyLocation directly.
        FloatingActionButton(
            onClick = onZoomToMyLocation,
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(end = 16.dp, bottom = 40.dp)
                .size(40.dp),
            backgroundColor = buttonBackground
        ) {
            ResourceIconWithLabel(
                iconRes = R.drawable.ic_my_location,
                tint = iconColor
            )
        }
    }

    // Report the map position once the camera has stopped moving
    LaunchedEffect(key1 = cameraPositionState.isMoving) {
        // The effect restarts whenever isMoving flips, but only the stop acts. A drag that starts
        // sets it to true and does nothing; when the drag ends it becomes false, the target is
        // reported, and the emitter is signalled.
        val cameraMovementZoomStopped: Boolean = cameraPositionState.isMoving.not()
        if (cameraMovementZoomStopped) {
            val mapPosition = cameraPositionState.position.target
            onMapPositionChanged(mapPosition.toCoordinates())
            clusterClickEmitter.emitClick()
        }
    }
}

/**
 * The camera centres on the cluster position at two levels deeper, so zoom 10 becomes 12. It is
 * launched in the scope so the click handler returns at once.
 */
private fun CoroutineScope.zoomToClusterItem(
    cameraPositionState: CameraPositionState,
    item: Cluster<Subscription>
) {
    launch {
        moveCameraSmoothly(
            cameraPositionState,
            item.position,
            cameraPositionState.position.zoom + 2f,
            false,
        )
    }
}

/**
 * The camera pans to the marker and keeps the current zoom.
 */
private fun CoroutineScope.onMarkerClick(
    onMapMarkerSelected: (Subscription?) -> Unit,
    cameraPositionState: CameraPositionState,
    marker: Subscription
) {
    launch {
        moveCameraSmoothly(
            cameraPositionState,
            marker.position,
            cameraPositionState.position.zoom,
            false
        )
    }
    // The selection is reported right away, without waiting for the launched camera move to
    // finish.
    onMapMarkerSelected.invoke(marker)
}

/**
 * The tapped position is ignored. Any tap on the map clears the selection by passing null.
 */
private fun onMapClick(onMapMarkerSelected: (Subscription?) -> Unit, latlng: LatLng) {
    onMapMarkerSelected(null)
}
