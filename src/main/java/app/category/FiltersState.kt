/*
 * Models the filter panel: idle, loading, loaded with filters and a matching product count, or
 * failed with a mapped error.
 */
package app.category

import app.error.LppError
import com.prirovan.core.data.CoreCategoryProductsFilters

sealed class FiltersState {
    object FiltersIdle : FiltersState()
    object FiltersLoading : FiltersState()
    data class FiltersLoaded(
        val filters: CoreCategoryProductsFilters,
        val productsCount: Int,
    ) :
        FiltersState()
    data class FiltersError(val error: LppError) : FiltersState()
}
