package app.camera

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted

/**
 * Reacts to a runtime permission when the screen opens and whenever it is granted or revoked:
 * [onGranted] once it is held, [onNotGranted] (e.g. to ask for it) while it is not.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun PermissionEffect(permissionState: PermissionState, onGranted: () -> Unit, onNotGranted: () -> Unit) {
    val granted = permissionState.status.isGranted
    LaunchedEffect(granted) {
        if (granted) onGranted() else onNotGranted()
    }
}
