package app.media

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.ui.util.DensityUtils
import app.ui.util.PermissionUtils
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.rememberPermissionState

/**
 * A composable function that requests location permission and triggers a callback based on the result.
 *
 * Uses the Accompanist Permissions library to manage the permission state.
 *
 * @param locationPermissionState The state of the multiple permissions.
 * @param onGranted A callback that is invoked when the permission check passes.
 * @param onDenied A callback that is invoked when the permission check fails.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun RequestLocationPermission(
    locationPermissionState: MultiplePermissionsState,
    onGranted: () -> Unit,
    onDenied: () -> Unit,
) {
    // Observe whether the permission check passes.
    val permissionGranted = PermissionUtils.hasMoreItemsThan(locationPermissionState)
    // Use LaunchedEffect to react to changes in the permission state.
    LaunchedEffect(permissionGranted) {
        // Runs on first composition and again only when the check's result changes. A denial
        // that only changes the rationale flag does not rerun it, so the request is not launched
        // again at once.
        if (permissionGranted) {
            onGranted()
        } else {
            onDenied()
        }
    }
}

/**
 * Tracks the notification permission on Android versions that require it and reports the result
 * through [onResult]. On older versions [supportActionForOlderAndroidVersion] runs on every ON_START.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun RequestNotificationPermission(
    requestPending: Boolean,
    onResult: (Boolean) -> Unit,
    consumeShowRequestPermission: (() -> Unit),
    supportActionForOlderAndroidVersion: () -> Unit,
) {
    if (DensityUtils.isTiramisuOrLater()) {
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so it is requested only on
        // this branch.
        val permissionState = rememberPermissionState("android.permission.POST_NOTIFICATIONS")
        // Reports the current status on first composition and again after each status change, so
        // onResult can be called more than once.
        HandlePermissionState(
            permissionState,
            onGranted = { notifyGranted(onResult) },
            onDenied = { notifyDenied(onResult) },
        )
        // The observer lives only while requestPending is true. Once it turns false, the effect
        // leaves composition and dispose removes the observer.
        if (requestPending) {
            val lifecycleOwner = LocalLifecycleOwner.current
            // Keyed on the owner, so a new lifecycle owner gets its own observer and the old one
            // is removed.
            DisposableEffect(lifecycleOwner) {
                registerConsumeRequestObserver(lifecycleOwner, consumeShowRequestPermission, permissionState)
            }
        }
    } else {
        // This branch never requests a permission; the older-version action runs on every ON_START
        // instead.
        val lifecycleOwner = LocalLifecycleOwner.current
        DisposableEffect(lifecycleOwner) {
            registerSupportActionObserver(lifecycleOwner, supportActionForOlderAndroidVersion)
        }
    }
}

private fun notifyDenied(onResult: (Boolean) -> Unit) {
    onResult(false)
}

@OptIn(ExperimentalPermissionsApi::class)
private fun registerConsumeRequestObserver(
    lifecycleOwner: LifecycleOwner,
    consumeShowRequestPermission: () -> Unit,
    permissionState: PermissionState,
): DisposableEffectResult {
    val observer = LifecycleEventObserver { owner, event ->
        handleConsumeRequestEvent(consumeShowRequestPermission, permissionState, owner, event)
    }
    // addObserver replays events up to the current state, so an owner that is already started
    // delivers ON_START, and so the request, right away.
    lifecycleOwner.lifecycle.addObserver(observer)
    return ConsumeRequestDisposable(lifecycleOwner, observer)
}

@OptIn(ExperimentalPermissionsApi::class)
private fun handleConsumeRequestEvent(
    consumeShowRequestPermission: () -> Unit,
    permissionState: PermissionState,
    lifecycleOwner: LifecycleOwner,
    event: Lifecycle.Event,
) {
    if (event == Lifecycle.Event.ON_START) {
        // Consumed before the request is launched. The request runs again on each later ON_START
        // while the observer stays registered.
        consumeShowRequestPermission()
        permissionState.launchPermissionRequest()
    }
}

private fun registerSupportActionObserver(
    lifecycleOwner: LifecycleOwner,
    supportActionForOlderAndroidVersion: () -> Unit,
): DisposableEffectResult {
    val observer = LifecycleEventObserver { owner, event ->
        handleSupportActionEvent(supportActionForOlderAndroidVersion, owner, event)
    }
    // The same catch-up replay applies, so a started owner triggers the action immediately.
    lifecycleOwner.lifecycle.addObserver(observer)
    return SupportActionDisposable(lifecycleOwner, observer)
}

private fun handleSupportActionEvent(
    supportActionForOlderAndroidVersion: () -> Unit,
    lifecycleOwner: LifecycleOwner,
    event: Lifecycle.Event,
) {
    if (event == Lifecycle.Event.ON_START) {
        supportActionForOlderAndroidVersion()
    }
}

private fun notifyGranted(onResult: (Boolean) -> Unit) {
    onResult(true)
}

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun HandlePermissionState(
    permissionState: PermissionState,
    onGranted: () -> Unit,
    onDenied: () -> Unit
) {
    // Keyed on status, so a recomposition with an unchanged status does not report again. Denied
    // carries data, which is why it needs the type check.
    LaunchedEffect(permissionState.status) {
        when (permissionState.status) {
            PermissionStatus.Granted -> onGranted()
            is PermissionStatus.Denied -> onDenied()
        }
    }
}

@Composable
fun LifecycleEventEffect(
    onCreate: (() -> Unit)? = null,
    onStart: (() -> Unit)? = null,
    onResume: (() -> Unit)? = null,
    onPause: (() -> Unit)? = null,
    onStop: (() -> Unit)? = null,
    onDestroy: (() -> Unit)? = null,
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed only on the owner. The callbacks captured at registration stay in use until the owner
    // changes, even if new lambdas arrive on recomposition.
    DisposableEffect(lifecycleOwner) {
        registerLifecycleEventObserver(lifecycleOwner, onCreate, onStart, onResume, onPause, onStop, onDestroy)
    }
}

private fun registerLifecycleEventObserver(
    lifecycleOwner: LifecycleOwner,
    onCreate: (() -> Unit)?,
    onStart: (() -> Unit)?,
    onResume: (() -> Unit)?,
    onPause: (() -> Unit)?,
    onStop: (() -> Unit)?,
    onDestroy: (() -> Unit)?,
): DisposableEffectResult {
    val observer = LifecycleEventObserver { owner, event ->
        dispatchLifecycleEvent(onCreate, onStart, onResume, onPause, onStop, onDestroy, owner, event)
    }
    // Because of the catch-up replay, onCreate, onStart and onResume can all fire here for an
    // owner that is already resumed.
    lifecycleOwner.lifecycle.addObserver(observer)
    return LocationEffectDisposable(lifecycleOwner, observer)
}

private fun dispatchLifecycleEvent(
    onCreate: (() -> Unit)?,
    onStart: (() -> Unit)?,
    onResume: (() -> Unit)?,
    onPause: (() -> Unit)?,
    onStop: (() -> Unit)?,
    onDestroy: (() -> Unit)?,
    lifecycleOwner: LifecycleOwner,
    event: Lifecycle.Event,
) {
    when (event) {
        Lifecycle.Event.ON_CREATE -> onCreate?.invoke()
        Lifecycle.Event.ON_START -> onStart?.invoke()
        Lifecycle.Event.ON_RESUME -> onResume?.invoke()
        Lifecycle.Event.ON_PAUSE -> onPause?.invoke()
        Lifecycle.Event.ON_STOP -> onStop?.invoke()
        Lifecycle.Event.ON_DESTROY -> onDestroy?.invoke()
        // Listed so the when covers every Lifecycle.Event value.
        Lifecycle.Event.ON_ANY -> {
            /* no-op */
        }
    }
}
