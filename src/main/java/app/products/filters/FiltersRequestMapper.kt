/*
 * Turns a category's filter selection into a product search call. It passes price bounds, the
 * selected colour and size names, and the selected dynamic values grouped by query key to the
 * product API. A null filter set gives null arguments and an empty dynamic map.
 */
package app.products.filters

import app.products.ProductApi
import com.prirovan.core.data.CoreCategoryProductsFilters
import com.prirovan.core.data.CoreShopProductsFiltersDynamicItem
import com.prirovan.core.data.firstSelectedFilterItemName
import com.prirovan.core.data.selectedFilterItemNames

internal class FiltersRequestMapper(
    private val productDomain: ProductApi,
) {

    /**
     * Example: a key "a" with values x selected and y not, plus a key "b" with nothing selected,
     * gives {a=[x]}. A repeated query key keeps only the last item's list.
     */
    private fun selectedValuesByKey(items: List<CoreShopProductsFiltersDynamicItem>): Map<String, List<String>> {
        val result = HashMap<String, List<String>>(mutableMapOf())
        for (dynamicItem in items) {
            val selected =
                dynamicItem.values.filter { it.isSelected }.map { item -> item.value }
            // Keys without any selected value are left out.
            if (selected.isNotEmpty()) {
                result[dynamicItem.queryKey] = selected
            }
        }
        return result
    }

    suspend fun fetchProducts(categoryId: String, filters: CoreCategoryProductsFilters?) =
        productDomain.searchProducts(
            categoryId = categoryId,
            priceFrom = filters?.prices?.changedPriceFrom,
            priceTo = filters?.prices?.changedPriceTo,
            filterColors = filters?.colors?.selectedFilterItemNames(),
            filterSizes = filters?.sizes?.selectedFilterItemNames(),
            dynamicFilters = filters?.dynamicFeatures?.let { selectedValuesByKey(it) }
                ?: HashMap<String, List<String>>(mutableMapOf()),
            sortMethod = filters?.sortMethods?.firstSelectedFilterItemName()?.toInt(),
        )
}
