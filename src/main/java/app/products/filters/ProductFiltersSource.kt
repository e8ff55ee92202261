/*
 * Adapts the shared filter source to product listings. Fetched filters come back with the price
 * range replaced by a fresh default. Empty filters hold only the default sort methods. Each sort
 * method is labelled with a string read from the given localized context.
 */
package app.products.filters

import android.content.Context
import app.filters.BaseFiltersSource
import app.network3.StoreApi
import app.resources2.R
import com.prirovan.core.data.CoreCategoryProductsFilters
import com.prirovan.core.data.CoreCategoryProductsFiltersSortMethod
import com.prirovan.core.data.CoreShopProductsFiltersRangePrices

class ProductFiltersSource(
    api: StoreApi,
    private val localizedContext: Context,
) : BaseFiltersSource(api) {

    override suspend fun fetchFilters(categoryId: String): CoreCategoryProductsFilters {
        // The price range is reset to its defaults.
        return super.fetchFilters(categoryId)
            .copy(
                prices = CoreShopProductsFiltersRangePrices()
            )
    }


    fun createEmptyFilters(): CoreCategoryProductsFilters {
        return CoreCategoryProductsFilters(
            sortMethods = defaultSortMethods(),
        )
    }

    /**
     * The when covers all four sort methods as an expression, so a new enum value stops this from
     * compiling until it gets a label.
     */
    override fun sortMethodLabel(method: CoreCategoryProductsFiltersSortMethod): String {
        val stringRes = when (method) {
            CoreCategoryProductsFiltersSortMethod.PRICE_ASC -> R.string.products_filters_price_asc
            CoreCategoryProductsFiltersSortMethod.PRICE_DESC -> R.string.products_filters_price_desc
            CoreCategoryProductsFiltersSortMethod.LATEST -> R.string.products_filters_latest
            CoreCategoryProductsFiltersSortMethod.DEFAULT -> R.string.products_filters_default
        }
        return localizedContext.getString(stringRes)
    }

}
