package app.filters

import app.network3.StoreApi
import com.prirovan.core.data.CoreCategoryProductsFilters
import com.prirovan.core.data.CoreCategoryProductsFiltersSortMethod
import com.prirovan.core.data.CoreShopProductsFiltersItem
import com.prirovan.core.data.toCoreCategoryProductsFilters

/**
 * A category's filters from the back end, with the sort methods the app offers; subclasses label
 * each sort method.
 */
abstract class BaseFiltersSource(private val api: StoreApi) {
    open suspend fun fetchFilters(categoryId: String): CoreCategoryProductsFilters =
        api.getCategoryFilters(categoryId).toCoreCategoryProductsFilters(defaultSortMethods())

    /**
     * Every sort method, labelled; its value is the method's apiValue and DEFAULT starts selected.
     */
    fun defaultSortMethods(): List<CoreShopProductsFiltersItem> =
        CoreCategoryProductsFiltersSortMethod.values().map {
            CoreShopProductsFiltersItem(
                label = sortMethodLabel(it),
                value = it.apiValue.toString(),
                isSelected = it == CoreCategoryProductsFiltersSortMethod.DEFAULT,
                id = it.name
            )
        }

    abstract fun sortMethodLabel(method: CoreCategoryProductsFiltersSortMethod): String
}
