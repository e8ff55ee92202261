/*
 * Requests location permissions through Accompanist and records the outcome in AppPreferences and
 * consent analytics events. In LocationPermissionRequest, the denied path runs
 * checkPermissionsGranted. That function works out whether any permission wants a rationale,
 * stores the result in composable state, logs the prompt and launches the request. When results
 * arrive, onPermissionResult reads that stored flag to decide whether to log a decline and mark
 * the user as denied. A fine grant is always checked before a coarse one.
 * rememberLocationPermission is a leaner variant with no rationale handling that records a denial
 * whenever neither permission is granted.
 */
@file:OptIn(ExperimentalPermissionsApi::class)

package app.checkbox

import app.analytics.events2.ConsentAnalyticsKt.allowLocationAccess
import app.analytics.events2.ConsentAnalyticsKt.allowPreciseLocation
import app.analytics.events2.ConsentAnalyticsKt.declineLocationAccess
import app.analytics.events2.ConsentAnalyticsKt.showLocationPrompt
import app.media.RequestLocationPermission
import app.settings2.AppPreferences
import app.ui.util.PermissionUtils
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.google.accompanist.permissions.shouldShowRationale
import org.koin.compose.koinInject

@Composable
fun LocationPermissionRequest(
    onGranted: () -> Unit,
    onResult: (Map<String, Boolean>) -> Unit = {},
    preferences: AppPreferences = koinInject()
) {
    // Set in checkPermissionsGranted just before the request launches, so the result callback sees
    // the rationale state from before the dialog appeared.
    var shouldShowRationaleState by remember { mutableStateOf(false) }
    
    val locationPermissionState = rememberMultiplePermissionsState(
        permissions = PermissionUtils.locationPermissions(),
        onPermissionsResult = { permissionResults ->
            onPermissionResult(
                preferences = preferences,
                onGranted = onGranted,
                onResult = onResult,
                _shouldShowRationale = shouldShowRationaleState,
                permissionResults = permissionResults
            )
        }
    )

    RequestLocationPermission(
        locationPermissionState = locationPermissionState,
        onGranted = onGranted,
        onDenied = {
            checkPermissionsGranted(locationPermissionState, preferences, onShowRationaleChanged = { shouldShowRationaleState = it })
        }
    )

    // This sits in the composable body, so the denied flag is cleared on every composition where
    // this check holds, not just once.
    if (PermissionUtils.hasMoreItemsThan(locationPermissionState)) {
        preferences.setLocationPermissionDenied(false)
    }
}

private fun onPermissionResult(
    preferences: AppPreferences,
    onGranted: () -> Unit,
    onResult: (Map<String, Boolean>) -> Unit,
    _shouldShowRationale: Boolean,
    permissionResults: Map<String, Boolean>
) {
    val isPermissionGranted = isFineLocationGranted(permissionResults)
    val isCoarsePermissionGranted = isCoarseLocationGranted(permissionResults)

    // Fine is tested first, so a map that grants both fine and coarse logs allowPreciseLocation.
    // Only a coarse-only grant logs allowLocationAccess.
    when {
        isPermissionGranted -> {
            preferences.setLocationPermissionDenied(false)
            allowPreciseLocation()
            onGranted()
        }
        isCoarsePermissionGranted -> {
            preferences.setLocationPermissionDenied(false)
            allowLocationAccess()
            onGranted()
        }
        else -> {
            // The decline is skipped only when the user is already marked denied and no rationale
            // was wanted. Example: flag true and rationale false means no event and no change to
            // the flag.
            if (!preferences.isLocationPermissionDenied() || _shouldShowRationale) {
                declineLocationAccess()
            }
            if (_shouldShowRationale) {
                // Only a denial that came with a rationale marks the user as denied. Otherwise the
                // stored flag stays as it was.
                preferences.setLocationPermissionDenied(true)
            }
        }
    }
    // onResult gets the raw result map after every outcome, whether granted or not.
    onResult(permissionResults)
}

private fun checkPermissionsGranted(
    locationPermissionState: MultiplePermissionsState,
    preferences: AppPreferences,
    onShowRationaleChanged: (Boolean) -> Unit
) {
    // OR over all permissions: true as soon as any one of them wants a rationale.
    var shouldShowRationale = false
    locationPermissionState.permissions.forEach { permissionState ->
        shouldShowRationale = shouldShowRationale || permissionState.status.shouldShowRationale
    }

    onShowRationaleChanged(shouldShowRationale)

    // The same condition as the decline check in onPermissionResult, so the prompt event and the
    // decline event are logged under matching conditions.
    if (!preferences.isLocationPermissionDenied() || shouldShowRationale) {
        showLocationPrompt()
    }

    // The launch always happens, and it comes after the rationale flag is set so the result
    // callback reads the updated value.
    locationPermissionState.launchMultiplePermissionRequest()
}

private fun isFineLocationGranted(permissionResults: Map<String, Boolean>): Boolean {
    // A key missing from the map counts as not granted.
    return permissionResults["android.permission.ACCESS_FINE_LOCATION"] ?: false
}

private fun isCoarseLocationGranted(permissionResults: Map<String, Boolean>): Boolean {
    return permissionResults["android.permission.ACCESS_COARSE_LOCATION"] ?: false
}

/**
 * Returns the state without launching it; the caller must trigger the request. There is no
 * onGranted callback and no rationale check.
 */
@Composable
fun rememberLocationPermission(preferences: AppPreferences = koinInject()): MultiplePermissionsState {
    return rememberMultiplePermissionsState(
        permissions = PermissionUtils.locationPermissions(),
        onPermissionsResult = { permissionResults ->
            onLocationPermissionResult(preferences, permissionResults)
        }
    )
}

private fun onLocationPermissionResult(
    preferences: AppPreferences,
    permissionResults: Map<String, Boolean>
) {
    val isPermissionGranted = isFineLocationGranted(permissionResults)
    val isCoarsePermissionGranted = isCoarseLocationGranted(permissionResults)

    when {
        isPermissionGranted -> allowPreciseLocation()
        isCoarsePermissionGranted -> allowLocationAccess()
        else -> {
            // Unlike onPermissionResult, every denial logs a decline and sets the denied flag.
            declineLocationAccess()
            preferences.setLocationPermissionDenied(true)
        }
    }
}
