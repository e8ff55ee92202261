/*
 * Holds the product list and filter selection for one category, seeding both from cached products
 * and the given filter bundle. Product and filter fetches run in viewModelScope and replace
 * itemsToApply as a whole. publishFiltersLoaded then copies its filters and product count into
 * filtersState. productsState tracks only product fetches, while failures from either fetch go to
 * errors as one-shot actions.
 */
package app.category

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.cancelJob
import app.logging2.RemoteLogger
import product.filters.ProductRepository
import app.products.filters.ProductFiltersSource
import app.settings2.AppPreferences
import com.prirovan.app.presentation.dashboard.shop.subcategories.filters.ItemsToApply
import com.prirovan.app.presentation.dashboard.shop.subcategories.products.CategoriesSource
import com.prirovan.core.data.CoreCategoryProductsFilters
import com.prirovan.core.data.CoreShopProduct
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

class CategoryProductsViewModel(
    private val categoryId: String,
    private val filters: FiltersBundle,
    private val categoriesSource: CategoriesSource,
    private val getCategoryProductsUseCase: ProductRepository,
    private val getCategoryProductsFiltersUseCase: ProductFiltersSource,
    private val mapErrorUseCase: RemoteLogger,
    persistentCacheStore: AppPreferences,
) : ViewModel() {

    /**
     * Picks which persisted product list seeds the screen; the when covers both sources, so no
     * fallback is needed.
     */
    private val cachedCategories: List<CoreShopProduct> = when (categoriesSource) {
        CategoriesSource.DASHBOARD -> persistentCacheStore.getDashboardProducts()
        CategoriesSource.CATEGORIES -> persistentCacheStore.getCategoryProducts()
    }

    /**
     * Replaced as a whole and never mutated, so readers always see a matching filters/products
     * pair.
     */
    var itemsToApply: ItemsToApply = ItemsToApply(
        filters.currentFilters,
        cachedCategories)
        private set

    /**
     * Read once from the cached list, so later fetches never change it; first() throws if that
     * list is empty.
     */
    private val currency = itemsToApply.products.first().currency

    private var filtersJob: Job? = null

    private val _filtersState = MutableStateFlow<FiltersState>(FiltersState.FiltersIdle)
    val filtersState = _filtersState.asStateFlow()

    private val _productsState = MutableStateFlow<ProductsLoadingState>(ProductsLoadingState.Idle)
    val productsState = _productsState.asStateFlow()

    /**
     * Without replay, an error emitted while nothing collects is dropped rather than queued.
     */
    private val _errors = MutableSharedFlow<FiltersAction>()
    val errors = _errors.asSharedFlow()

    private val _name = MutableStateFlow("")
    val name = _name.asStateFlow()

    fun setName(name: String) {
        _name.value = name
    }

    /**
     * Default filters mean none were chosen yet, so the filter options are fetched; otherwise the
     * supplied ones are shown at once.
     */
    init {
        if (itemsToApply.filters.isDefault()) {
            loadFilters()
        } else {
            publishFiltersLoaded()
        }
    }

    fun loadProducts(filters: CoreCategoryProductsFilters) {
        // Cancelling the earlier fetch keeps a slow older response from overwriting the result for
        // newer filters.
        cancelJob(filtersJob)
        filtersJob = viewModelScope.launch {
            _productsState.value = ProductsLoadingState.Loading
            // Shows the requested filters straight away, but with the old product count until the
            // fetch returns.
            _filtersState.value = FiltersState.FiltersLoaded(
                filters,
                productsCount = itemsToApply.products.size
            )

            runCatching {
                getCategoryProductsUseCase.fetchProducts(
                    categoryId,
                    filters
                )
            }.onSuccess {
                itemsToApply = ItemsToApply(
                    filters = filters,
                    products = it
                )
                _productsState.value = ProductsLoadingState.Idle
            }.onFailure {
                // Rethrown so that cancellation by a newer call, or by clearing the ViewModel,
                // ends the coroutine instead of being reported as an error.
                if (it is CancellationException) throw it
                val error = mapErrorUseCase.getError(it)
                _errors.emit(FiltersAction.FiltersActionError(error))
                _productsState.value = ProductsLoadingState.Idle
            }
            // On failure itemsToApply is unchanged, so this puts filtersState back to the last
            // applied filters; for example, choosing filters B over A and then failing shows A
            // again.
            publishFiltersLoaded()
        }
    }

    fun loadFilters() {
        // Not stored in filtersJob, so loadProducts does not cancel it, and both can update
        // itemsToApply.
        viewModelScope.launch {
            _filtersState.value = FiltersState.FiltersLoading

            runCatching {
                getCategoryProductsFiltersUseCase.fetchFilters(categoryId)
            }.onSuccess { filters ->
                itemsToApply = ItemsToApply(
                    filters = filters,
                    products = itemsToApply.products
                )
                // Products are kept, so the count is the size of the existing list, not a count
                // for the new filters.
                publishFiltersLoaded()
            }.onFailure {
                if (it is CancellationException) throw it
                val error = mapErrorUseCase.getError(it)
                _errors.emit(FiltersAction.FiltersActionError(error))
                _filtersState.value = FiltersState.FiltersError(error)
            }
        }
    }

    fun getCurrency(): String {
        return currency
    }

    fun resetFilters() {
        // Goes through loadProducts, so a reset also cancels any product fetch in flight.
        loadProducts(filters.startingFilters)
        _name.value = ""
    }

    private fun publishFiltersLoaded() {
        _filtersState.value = FiltersState.FiltersLoaded(
            filters = itemsToApply.filters,
            productsCount = itemsToApply.products.size
        )
    }
}
