/*
 * Category products state; its one variant wraps an LppError for display.
 */
package app.category2

import app.error.LppError

sealed class CategoryProductsState {

    data class CategoryProductsError(
        val error: LppError
    ): CategoryProductsState()
}
