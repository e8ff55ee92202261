/*
 * Sealed product event hierarchy whose only case wraps an LppError.
 */
package app.product.detail

import app.error.LppError

sealed class ProductEvent {
    data class ErrorEvent(val error: LppError) : ProductEvent()
}
