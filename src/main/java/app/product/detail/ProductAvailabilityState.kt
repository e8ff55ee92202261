package app.product.detail

import errors.AppError

sealed class ProductAvailabilityState {
    object Idle : ProductAvailabilityState()
    object Loading : ProductAvailabilityState()
    object Available : ProductAvailabilityState()
    /**
     * Holds the AppError so the screen can show what failed.
     */
    data class Error(val error: AppError) : ProductAvailabilityState()
}
