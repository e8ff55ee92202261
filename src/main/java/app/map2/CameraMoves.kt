package app.map2

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState

/**
 * Animates the camera to [latLng] at the given [zoom]. With [offset] the target is shifted
 * slightly south. Failures during the animation are ignored.
 */
suspend fun moveCameraSmoothly(
    cameraPositionState: CameraPositionState,
    latLng: LatLng,
    zoom: Float = 11f,
    offset: Boolean = false
) {
    // Any exception thrown while building or animating the move ends it without reaching the
    // caller.
    runCatching {
        val latOffset = 0.03f
        // With offset, 0.03 degrees of latitude is subtracted, so 52.50 becomes about 52.47.
        // Longitude never changes.
        val targetPosition = LatLng(latLng.latitude - if (offset) latOffset else 0f, latLng.longitude)
        // Tilt and bearing are always reset to zero.
        val cameraUpdate = CameraUpdateFactory.newCameraPosition(
            CameraPosition(targetPosition, zoom, 0f, 0f)
        )
        // Animate the camera update
        cameraPositionState.animate(cameraUpdate)
    }
}
