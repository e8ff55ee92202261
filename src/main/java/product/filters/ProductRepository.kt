/*
 * Fetches a category's products from ProductApi and turns an optional CoreCategoryProductsFilters
 * into search parameters. Price bounds, selected color and size names, and the sort method come
 * straight from the filters. buildDynamicFilters turns the dynamic features into a map from query
 * key to values. With no filters, each optional parameter is null and dynamicFilters is an empty
 * map.
 */
package product.filters

import app.products.ProductApi
import com.prirovan.core.data.CoreCategoryProductsFilters
import com.prirovan.core.data.CoreShopProduct
import com.prirovan.core.data.CoreShopProductsFiltersDynamicItem
import com.prirovan.core.data.firstSelectedFilterItemName
import com.prirovan.core.data.selectedFilterItemNames
import org.jetbrains.annotations.NotNull

class ProductRepository(
    @NotNull private val productDomain: ProductApi,
) {

    // Maps each dynamic filter's query key to its selected values; filters with nothing selected are left out.
    private fun buildDynamicFilters(list: List<CoreShopProductsFiltersDynamicItem>): Map<String, List<String>> {
        val map = HashMap<String, List<String>>(mutableMapOf())
        for (item in list) {
            // For example, values A (selected) and B (not selected) give ["A"].
            val names = item.values.filter { it.isSelected }.map { it.value }
            if (names.isNotEmpty()) {
                // If two items share a queryKey, the later item's names replace the earlier ones.
                map[item.queryKey] = names
            }
        }
        return map
    }

    /**
     * The sort method is the first selected sort item's name parsed with toInt, which throws
     * NumberFormatException if that name is not numeric.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun fetchProducts(
        categoryId: String,
        filters: CoreCategoryProductsFilters? = null,
    ) = productDomain.searchProducts(
        categoryId = categoryId,
        priceFrom = filters?.prices?.changedPriceFrom,
        priceTo = filters?.prices?.changedPriceTo,
        filterColors = filters?.colors?.selectedFilterItemNames(),
        filterSizes = filters?.sizes?.selectedFilterItemNames(),
        dynamicFilters = filters?.dynamicFeatures?.let { buildDynamicFilters(it) }
            ?: HashMap<String, List<String>>(mutableMapOf()),
        sortMethod = filters?.sortMethods?.firstSelectedFilterItemName()?.toInt()
    ) as List<CoreShopProduct>

}
