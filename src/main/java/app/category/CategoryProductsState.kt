/*
 * Keeps a category screen's filters and product list, each in a private field mirrored into a
 * read-only StateFlow, plus a loading flag. Any filter change raises loading to true. Reset
 * restores the defaults and ends with loading set to false.
 */
package app.category

import com.prirovan.core.data.CoreCategoryProductsFilters
import com.prirovan.core.data.CoreShopProduct
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class CategoryProductsState {
    private var filters = CoreCategoryProductsFilters()
    private val filtersState = MutableStateFlow(filters)
    val filtersFlow = filtersState.asStateFlow()

    private val loadingState = MutableStateFlow(false)
    val loadingFlow = loadingState.asStateFlow()

    private var products: List<CoreShopProduct> = emptyList()
    private val productsState = MutableStateFlow(products)
    val productsFlow = productsState.asStateFlow()

    fun reset() {
        filters = CoreCategoryProductsFilters()
        products = emptyList()

        // setFiltersState raises loading, so setLoading(false) has to come after it, or reset
        // would leave loading at true.
        setFiltersState(filters)
        setLoading(false)
        setProductsState(products)
    }

    fun getFilters() = filters

    fun setFilters(filters: CoreCategoryProductsFilters) {
        this.filters = filters
        setFiltersState(filters)
    }

    fun setProducts(products: List<CoreShopProduct>) {
        this.products = products
        setProductsState(products)
    }

    fun setFiltersState(filters: CoreCategoryProductsFilters) {
        filtersState.value = filters
        // Each filter change marks a load as started. Within this class, only reset or a direct
        // setLoading(false) call lowers it again.
        setLoading(true)
    }

    fun setLoading(isLoading: Boolean) {
        loadingState.value = isLoading
    }

    fun setProductsState(products: List<CoreShopProduct>) {
        productsState.value = products
    }
}
