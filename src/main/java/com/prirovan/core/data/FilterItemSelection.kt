package com.prirovan.core.data

/**
 * The values of the selected filter items, in list order; these go into a product query.
 */
fun List<CoreShopProductsFiltersItem>.selectedFilterItemNames(): List<String> =
    filter { it.isSelected }.map { it.value }

/**
 * The value of the first selected filter item, or null when none is selected.
 */
fun List<CoreShopProductsFiltersItem>.firstSelectedFilterItemName(): String? =
    firstOrNull { it.isSelected }?.value
