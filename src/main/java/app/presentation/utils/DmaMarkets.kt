package app.presentation.utils

/**
 * Whether the market of [storeId] must ask for consent under the Digital Markets Act before
 * tracking. No market list is known to the app, so every market asks (the stricter choice).
 */
@Suppress("UNUSED_PARAMETER")
fun isDmaRequiredFor(storeId: Int): Boolean = true
