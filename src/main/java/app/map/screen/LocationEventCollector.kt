/*
 * Turns each map event from the view model into one screen action: it asks for location permission
 * or opens settings, animates the camera, opens the location-settings resolution dialog, or passes
 * an error to the handler. Flow collection calls emit, which hands the event to mapLocationEvent,
 * and a single when picks the action by event type. The permission state, launcher and callbacks
 * all come from the composable that builds the collector.
 */
@file:OptIn(com.google.accompanist.permissions.ExperimentalPermissionsApi::class)

package app.map.screen

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import app.map.MapViewModel
import com.prirovan.app.common.design.map.animateCameraToPoint
import com.prirovan.app.common.design.map.requestLocationOrOpenSettings
import com.google.maps.android.compose.CameraPositionState
import kotlinx.coroutines.flow.FlowCollector
import geoconversion.toLatLng
import com.google.accompanist.permissions.MultiplePermissionsState

internal class LocationEventCollector(
    private val locationPermission: MultiplePermissionsState,
    private val navToLocationSettings: () -> Unit,
    private val cameraPositionState: CameraPositionState,
    private val activityLauncher: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>,
    private val handleError: (error: Throwable) -> Unit
) : FlowCollector<MapViewModel.MapEvent> {

    /**
     * Collect calls this once per event in order, and it suspends until the handler returns, so
     * the next event waits until this one is done.
     */
    override suspend fun emit(value: MapViewModel.MapEvent) {
        mapLocationEvent(value)
    }

    private suspend fun mapLocationEvent(event: MapViewModel.MapEvent) {
        // Event types with no branch of their own fall to else and are dropped without any action
        // or error.
        when (event) {
            // Passes the permission state and the settings callback on, so the helper either
            // requests permission or sends the user to settings.
            MapViewModel.MapEvent.PermissionMissing -> requestLocationOrOpenSettings(
                locationPermission, navToLocationSettings
            )

            is MapViewModel.MapEvent.ZoomToLocation -> animateCameraToPoint(
                cameraPositionState,
                event.coordinates.toLatLng(),
                event.zoom,
                event.applyZoomOffset
            )

            is MapViewModel.MapEvent.LocationDisabled -> activityLauncher.launch(
                IntentSenderRequest.Builder(event.exception.resolution.intentSender)
                    .build()
            )

            is MapViewModel.MapEvent.Error -> handleError(event.throwable)
            else -> Unit
        }
    }
}
