/*
 * Pairs the filters a reset returns to with the filters first applied.
 */
package app.category

import com.prirovan.core.data.CoreCategoryProductsFilters

data class FiltersBundle(
    val startingFilters: CoreCategoryProductsFilters,
    val currentFilters: CoreCategoryProductsFilters,
)
