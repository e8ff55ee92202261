package app.presentation.utils

/**
 * Whether the market of [storeId] is left out of the barcode screen's third info row (the row shows
 * only where this is false). No market list is known to the app, so no market is left out.
 */
@Suppress("UNUSED_PARAMETER")
fun isExcluded(storeId: Int): Boolean = false
