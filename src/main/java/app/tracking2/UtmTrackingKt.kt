/*
 * Keeps a campaign Uri and its timestamp in SharedPreferences and turns a Uri's campaign query
 * parameters into a map keyed by input_ names. utmParams copies each utm_ parameter that is
 * present. Only when none is present does it fall back to gclid, and then to a Google referrer
 * url.
 */
package app.tracking2

import android.content.SharedPreferences
import android.net.Uri
import androidx.core.content.edit

/**
 * Clears both stored values only when with is true; otherwise it does nothing.
 */
internal fun SharedPreferences.clearUtm(with: Boolean) {
    if (with) {
        utmUri = null
        utmTime = 0
    }
}

/**
 * Reads 0 when nothing is stored. Each set uses edit with its default, which applies the change
 * asynchronously.
 */
internal var SharedPreferences.utmTime: Long
    get() = getLong("com.prirovan.core.analytics.UtmTrackingConfigKt.getUtmTime", 0)
    set(value) = edit { putLong("com.prirovan.core.analytics.UtmTrackingConfigKt.getUtmTime", value) }

/**
 * Stored as the Uri's string form; setting null stores null, which reads back as null.
 */
internal var SharedPreferences.utmUri: Uri?
    get() = getString("com.prirovan.core.analytics.UtmTrackingConfigKt.getUtmUri", null)?.let { Uri.parse(it) }
    set(value) = edit { putString("com.prirovan.core.analytics.UtmTrackingConfigKt.getUtmUri", value?.toString()) }

// Without UTM parameters, falls back to the Google Ads click id or a Google referrer
internal fun Uri.utmParams(url: String? = null): Map<String, String> {
    val params = mutableMapOf<String, String>()
    copyUtmParam("utm_source", "input_sou", params)
    copyUtmParam("utm_medium", "input_med", params)
    copyUtmParam("utm_content", "input_con", params)
    copyUtmParam("utm_campaign", "input_cam", params)
    copyUtmParam("utm_term", "input_term", params)
    if (params.isEmpty()) {
        getQueryParameter("gclid")?.let {
            params["input_gclid"] = it
            params["input_sou"] = "google"
            params["input_med"] = "cpc"
        } ?: url?.takeIf { url ->
            url.contains("www.google.")
        }?.let {
            params["input_sou"] = "google"
            params["input_med"] = "organic"
            params["input_cam"] = "organic"
        }
    }
    return params
}

/**
 * Returns the same map it was given; an absent parameter leaves the map unchanged.
 */
private fun Uri.copyUtmParam(
    utmName: String,
    inputName: String,
    params: MutableMap<String, String>
): MutableMap<String, String> {
    getQueryParameter(utmName)?.let { params[inputName] = it }
    return params
}
