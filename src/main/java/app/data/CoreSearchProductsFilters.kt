/*
 * Holds the filter and sort state of a product search, with every field defaulting to empty or
 * unset. From that state it derives whether any filter is active and how many filter groups are
 * active.
 */
package app.data

import com.prirovan.core.data.CoreShopProductsFiltersItem
import com.prirovan.core.data.CoreShopProductsFiltersRangePrices

data class CoreSearchProductsFilters(
    val categories: List<CoreShopProductsFiltersItem> = emptyList(),
    val prices: List<CoreShopProductsFiltersItem> = emptyList(),
    val rangePrices: CoreShopProductsFiltersRangePrices = CoreShopProductsFiltersRangePrices(),
    val colors: List<CoreShopProductsFiltersItem> = emptyList(),
    val sizes: List<CoreShopProductsFiltersItem> = emptyList(),
    val promotion: Boolean = false,
    val sortMethods: List<CoreShopProductsFiltersItem> = emptyList()
) {
    /**
     * One selected item in any list, a changed price range or promotion makes this true;
     * categories count only when includeCategories is set.
     */
    fun hasActiveFilters(includeCategories: Boolean): Boolean {
        return (includeCategories && categories.any { it.isSelected }) ||
                prices.any { it.isSelected } ||
                rangePrices.isPriceChanged ||
                colors.any { it.isSelected } ||
                sizes.any { it.isSelected } ||
                promotion
    }

    fun hasSortMethods(): Boolean = sortMethods.isNotEmpty()

    /**
     * Counts groups rather than items, always includes categories and ignores the price range:
     * three selected colors plus promotion gives 2.
     */
    fun countActiveFilters(): Int {
        return listOf(
            prices.any { it.isSelected },
            colors.any { it.isSelected },
            sizes.any { it.isSelected },
            categories.any { it.isSelected },
            promotion
        ).count { it }
    }
}

/**
 * Both names refer to the same type.
 */
typealias SearchProductsFilters = CoreSearchProductsFilters
