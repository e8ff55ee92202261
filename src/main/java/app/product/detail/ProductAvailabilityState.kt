package app.product.detail

import app.error.LppError

sealed class ProductAvailabilityState {
    object Idle : ProductAvailabilityState()
    object Loading : ProductAvailabilityState()
    object Available : ProductAvailabilityState()
    /**
     * Holds the LppError so the screen can show what failed.
     */
    data class Error(val error: LppError) : ProductAvailabilityState()
}
