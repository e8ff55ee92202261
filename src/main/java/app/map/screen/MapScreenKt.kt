/*
 * Runs the map screen's side effects, with no UI of its own. It creates a launcher for the
 * location-settings resolution dialog and a permission state, and both go into a
 * LocationEventCollector that reads the view model's event flow. Permission results go to
 * LocationPermissionRequest: denial may clear pending actions, and the screen starts observing
 * location updates once the dialog's result shows location is usable. Screen mode changes first
 * cancel search, then report the new mode.
 */
@file:OptIn(com.google.accompanist.permissions.ExperimentalPermissionsApi::class)

package app.map.screen

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Activity.RESULT_OK
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.checkbox.LocationPermissionRequest
import app.checkbox.rememberLocationPermission
import app.map.MapViewModel
import com.prirovan.app.presentation.common.map.MapScreenMode
import com.google.maps.android.compose.CameraPositionState
import kotlinx.coroutines.flow.SharedFlow
import com.google.android.gms.location.LocationSettingsStates

/**
 * Side effects of the map screen: location permission handling, location settings
 * resolution, screen mode changes and collection of map events.
 */
@Composable
public fun MapScreen(
    mapEvent: SharedFlow<MapViewModel.MapEvent>,
    screenMode: MapScreenMode,
    clearPendingActions: () -> Unit,
    observeLocationUpdates: () -> Unit,
    cameraPositionState: CameraPositionState,
    handleError: (Throwable) -> Unit,
    navToLocationSettings: () -> Unit,
    onScreenModeChanged: (mode: MapScreenMode) -> Unit,
    onCancelSearchMode: () -> Unit
) {
    // The collector launches this when a LocationDisabled event arrives, and the dialog's outcome
    // comes back through handleSettingsResult.
    val resolveLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { activityResult ->
        handleSettingsResult(observeLocationUpdates, activityResult)
    }
    val permissionsState = rememberLocationPermission()

    // Pending actions are dropped only when both location permissions were denied.
    fun onLocationPermissionResult(permissions: Map<String, Boolean>) {
        // A key that is missing reads as null, not false, so it never counts as denied. If fine is
        // denied but coarse is granted, pending actions are kept.
        if (permissions[ACCESS_FINE_LOCATION] == false && permissions[ACCESS_COARSE_LOCATION] == false) {
            clearPendingActions()
        }
    }

    LocationPermissionRequest(observeLocationUpdates, ::onLocationPermissionResult)

    // Also runs on first composition. Cancelling search before reporting the mode means the new
    // mode never arrives while search is still active.
    LaunchedEffect(screenMode) {
        onCancelSearchMode()
        onScreenModeChanged(screenMode)
    }

    // The Unit key starts collection once, and it is not restarted on recomposition. So the
    // collector keeps the launcher, permission state and callbacks it was built with.
    LaunchedEffect(Unit) {
        mapEvent.collect(
            LocationEventCollector(
                permissionsState,
                navToLocationSettings,
                cameraPositionState,
                resolveLauncher,
                handleError
            )
        )
    }
}

private fun handleSettingsResult(
    observeLocationUpdates: () -> Unit,
    activityResult: ActivityResult
) {
    // If the user cancels the dialog or the result data is null, nothing happens and updates are
    // not observed.
    if (activityResult.resultCode == RESULT_OK) {
        activityResult.data?.let { intent ->
            val states = LocationSettingsStates.fromIntent(intent)
            // Observes updates only if the returned settings states show location as usable. A
            // null result from fromIntent is skipped.
            if (states?.isLocationUsable == true) {
                observeLocationUpdates()
            }
        }
    }
}
