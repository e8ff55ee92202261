package permissions

import app.settings2.AppPreferences
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import org.koin.java.KoinJavaComponent

/**
 * Whether the system may still ask for location: a rationale is due, or no final refusal is stored
 * (app/checkbox/LocationPermissionKt.kt stores one when a refusal followed a rationale).
 */
@OptIn(ExperimentalPermissionsApi::class)
fun MultiplePermissionsState.canRequestPermission(): Boolean =
    shouldShowRationale || !KoinJavaComponent.get<AppPreferences>(AppPreferences::class.java).isLocationPermissionDenied()
