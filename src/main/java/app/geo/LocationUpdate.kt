package app.geo

import com.google.android.gms.common.api.ResolvableApiException

/**
 * What the map hears from the device location: a fix, nothing (no location to resolve), or location
 * settings that are off and can be turned on through [exception]'s resolution.
 */
sealed interface LocationUpdate {
    data class Located(val coordinates: Coordinates) : LocationUpdate

    data object LocationIdle : LocationUpdate

    data class LocationFailed(val exception: ResolvableApiException) : LocationUpdate
}
