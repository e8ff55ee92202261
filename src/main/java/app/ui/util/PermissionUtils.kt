package app.ui.util

import android.Manifest

fun locationPermissions() =
    listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

/**
 * Equal sizes give false; d() must be strictly larger.
 */
fun X6.a_2.hasMoreItemsThan(): Boolean {
    return d().size > a().size
}
