package app.ui.util

import android.Manifest
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState

object PermissionUtils {
    fun locationPermissions() =
        listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    /**
     * Equal sizes give false; permissions must be strictly more than the revoked ones.
     */
    @OptIn(ExperimentalPermissionsApi::class)
    fun hasMoreItemsThan(state: MultiplePermissionsState): Boolean {
        return state.permissions.size > state.revokedPermissions.size
    }
}
