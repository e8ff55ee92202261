/*
 * Drives a product listing for a root category and its subcategories. It loads products, filters
 * and child categories, picks banners, re-queries with a chosen sort order and reports page
 * impressions. Selecting a subcategory or reloading both go through loadCategory, which cancels
 * the previous load and moves uiState from Loading to Loaded or Error. Products and filters are
 * pushed into the injected filtersManager, and the screen reads them back through categoryFilters,
 * filterOptions and appliedItems. Banners are fetched once, cached, and chosen again for
 * currentCategoryId on each load.
 */
package app.category2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events2.logMenuClick
import app.analytics.events2.trackCategoryListView
import app.analytics.events2.ProductListTracking
import app.category.CategoryProductsState
import app.category2.CategoryProductsState as CategoryProductsEvent
import app.fendavik.DyTracker
import app.error.ApiErrorMapper
import app.products.filters.ProductFiltersSource
import app.settings2.AppPreferences
import app.tracking2.pairProductCodes
import banners.BannersRepository
import com.prirovan.app.presentation.dashboard.shop.subcategories.filters.ItemsToApply
import com.prirovan.app.presentation.dashboard.shop.subcategories.products.CategoriesSource
import com.prirovan.core.data.CoreBanners
import com.prirovan.core.data.CoreCategoryProductsFilters
import com.prirovan.core.data.CoreShopProduct
import com.prirovan.core.data.CoreShopProductsFiltersItem
import com.prirovan.core.data.CoreSubcategory
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.pagination.PaginationUtils
import product.filters.CategoryRepository
import product.filters.ProductRepository

class SubcategoryProductsViewModel(
    private val rootCategoryId: String,
    private val rootCategoryName: String,
    private val categoriesSource: CategoriesSource,
    private val getCategoryProductsUseCase: ProductRepository,
    private val getCategoryProductsFiltersUseCase: ProductFiltersSource,
    private val getCategoryProductsSubcategoriesUseCase: CategoryRepository,
    private val getBannersUseCase: BannersRepository,
    private val filtersManager: CategoryProductsState,
    private val mapErrorUseCase: ApiErrorMapper,
    private val persistentCacheStore: AppPreferences,
    private val dyEventTracker: DyTracker,
) : ViewModel() {
    /**
     * Only loadCategory sets this, before banners are chosen, so banner selection and filtered
     * product requests always use the category currently shown.
     */
    var currentCategoryId: String = rootCategoryId
        private set

    private var subcategories: List<CoreSubcategory> = emptyList()
    private var selectedSubcategory: CoreSubcategory? = null

    /**
     * Reads selectedSubcategory and subcategories during construction, so those two fields must
     * stay declared above this one.
     */
    private val mutableUiState = MutableStateFlow<ProductsState>(ProductsState.ProductsNone(selectedSubcategory, subcategories))
    val uiState: StateFlow<ProductsState> = mutableUiState.asStateFlow()

    private val mutableErrorEvents = MutableSharedFlow<CategoryProductsEvent>()
    val errorEvents: SharedFlow<CategoryProductsEvent> = mutableErrorEvents.asSharedFlow()

    private val mutableProductsLoading = MutableStateFlow<ProductsEvent>(ProductsEvent.Refresh)
    val productsLoading: StateFlow<ProductsEvent> = mutableProductsLoading.asStateFlow()

    private val mutableProductErrors = MutableSharedFlow<SortState>()
    val productErrors: SharedFlow<SortState> = mutableProductErrors.asSharedFlow()

    private val mutableCategoryBanner = MutableStateFlow<ClickAction>(ClickAction.None)
    val categoryBanner: StateFlow<ClickAction> = mutableCategoryBanner.asStateFlow()

    private val mutableBubbleBanner = MutableStateFlow<ClickAction>(ClickAction.None)
    val bubbleBanner: StateFlow<ClickAction> = mutableBubbleBanner.asStateFlow()

    private val mutableBanners = MutableStateFlow<CoreBanners?>(null)

    val categoryFilters: StateFlow<CoreCategoryProductsFilters> = filtersManager.filtersFlow
    val filterOptions: StateFlow<Boolean> = filtersManager.loadingFlow
    val appliedItems: StateFlow<List<CoreShopProduct>> = filtersManager.productsFlow

    /** The category's filters as loaded, before any selection (the filters screen restores them). */
    val startingFilters: CoreCategoryProductsFilters get() = filtersManager.getFilters()
    val currentFilters: CoreCategoryProductsFilters get() = filtersManager.getFilters()

    /**
     * Holds "rootCategoryId page" keys for pages whose impressions were already reported.
     */
    private val loadedKeys = mutableListOf<String>()

    /**
     * Holds the running category load so a newer selection can cancel it before starting its own.
     */
    private var loadJob: Job? = null

    init {
        // Clears the injected manager before the first load, so this screen starts from its reset
        // state rather than whatever it held.
        filtersManager.reset()
        loadCategory(rootCategoryId)
    }

    private fun loadBanners() {
        // Once banners have been fetched, later category changes skip the request and only choose
        // banners again for the new currentCategoryId.
        val cachedBanners = mutableBanners.value
        if (cachedBanners != null) {
            updateBanners(cachedBanners)
            return
        }
        viewModelScope.launch {
            val result = runCatching { getBannersUseCase.fetchBanners() }
            result.getOrNull()?.let { banners ->
                mutableBanners.value = banners
                updateBanners(banners)
            }
            result.exceptionOrNull()?.let { e ->
                if (e is CancellationException) throw e
                val error = mapErrorUseCase.getError(e)
                mutableCategoryBanner.value = ClickAction.Error(error)
                mutableBubbleBanner.value = ClickAction.Error(error)
            }
        }
    }

    private fun updateSubcategories(newSubcategories: List<CoreSubcategory>) {
        // An empty result keeps the previously shown list instead of clearing it, while the state
        // still moves to Loaded.
        if (newSubcategories.isNotEmpty()) subcategories = newSubcategories
        mutableUiState.value = ProductsState.ProductsLoaded(selectedSubcategory, subcategories)
    }

    private fun loadCategory(categoryId: String) {
        currentCategoryId = categoryId
        loadBanners()
        // Cancelling first keeps a slower, older request from overwriting the state of the
        // category just selected.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            mutableUiState.value = ProductsState.ProductsLoading(selectedSubcategory, subcategories)
            runCatching {
                val products = getCategoryProductsUseCase.fetchProducts(categoryId)
                // Products are stored before the filters and subcategories requests, so if the
                // subcategories call fails the manager already holds the new products while
                // uiState shows the error.
                filtersManager.setProducts(products)
                // A failed filters request falls back to empty filters instead of failing the category
                val filters = runCatching {
                    getCategoryProductsFiltersUseCase.fetchFilters(categoryId)
                }.getOrElse {
                    getCategoryProductsFiltersUseCase.createEmptyFilters()
                }
                filtersManager.setFilters(filters)
                val subcategories = getCategoryProductsSubcategoriesUseCase.fetchCategory(categoryId)
                updateSubcategories(subcategories)
            }.onFailure { e ->
                if (e is CancellationException) throw e
                val error = mapErrorUseCase.getError(e)
                mutableUiState.value = ProductsState.ProductsError(error, selectedSubcategory, subcategories)
                // The error flow has no replay or buffer, so this emit reaches only collectors
                // active right now; with none, the event is dropped.
                mutableErrorEvents.emit(CategoryProductsEvent.CategoryProductsError(error))
            }
        }
    }

    fun hideFilters() {
        filtersManager.setLoading(false)
    }

    fun reloadCategory() {
        loadCategory(currentCategoryId)
    }

    fun persistAppliedItems() {
        when (categoriesSource) {
            CategoriesSource.DASHBOARD -> persistentCacheStore.setDashboardProducts(appliedItems.value)
            CategoriesSource.CATEGORIES -> persistentCacheStore.setCategoryProducts(appliedItems.value)
        }
    }

    fun selectSubcategory(subcategory: CoreSubcategory?) {
        subcategory?.let { selected ->
            val position = subcategories.indexOf(selected)
            // indexOf gives -1 when the subcategory is not in the current list, and that value is
            // logged as is.
            logMenuClick(position, "${rootCategoryName} / ${selected.name}")
        }
        selectedSubcategory = subcategory
        // A null selection goes back to the root category; for example, a subcategory with id 42
        // loads "42", while null loads rootCategoryId.
        val categoryId = subcategory?.id?.toString() ?: rootCategoryId
        loadCategory(categoryId)
    }

    private fun loadProductsWithFilters(filters: CoreCategoryProductsFilters) {
        viewModelScope.launch {
            mutableProductsLoading.value = ProductsEvent.Retry
            runCatching {
                // This request is not tied to loadJob, so a category change does not cancel it,
                // and it uses the currentCategoryId read when it runs.
                val products = getCategoryProductsUseCase.fetchProducts(currentCategoryId, filters)
                // Products and filter state are updated only together on success, so a failed sort
                // keeps the previous list and selection.
                filtersManager.setProductsState(products)
                filtersManager.setFiltersState(filters)
            }.onFailure { e ->
                if (e is CancellationException) throw e
                val error = mapErrorUseCase.getError(e)
                mutableProductErrors.emit(SortState.SortError(error))
            }
            mutableProductsLoading.value = ProductsEvent.Refresh
        }
    }

    private fun updateBanners(banners: CoreBanners) {
        updateCategoryBanner(banners)
        updateBubbleBanner(banners)
    }

    // A banner bound to the current category wins over the first global one
    private fun updateBubbleBanner(banners: CoreBanners) {
        // For example, with currentCategoryId "12", the first bubble banner whose categoryIds
        // contain "12" is shown; otherwise the first global one; otherwise None.
        banners.listingBubbleBanners
            .firstOrNull { banner -> banner.categoryIds.contains(currentCategoryId) }
            ?.let { selectedBanner ->
                mutableBubbleBanner.value = ClickAction.Bubble(selectedBanner)
                return
            }

        banners.everywhereBanners.listingBubbleBanners
            .firstOrNull()
            ?.let { selectedEverywhereBanner ->
                mutableBubbleBanner.value = ClickAction.Bubble(selectedEverywhereBanner)
                return
            }
        mutableBubbleBanner.value = ClickAction.None
    }

    /**
     * Follows the same three-step order as the bubble banner: a banner bound to the category, then
     * the first global category banner, then None.
     */
    private fun updateCategoryBanner(banners: CoreBanners) {
        banners.categoryBanners
            .firstOrNull { banner -> banner.categoryIds.contains(currentCategoryId) }
            ?.let { selectedBanner ->
                mutableCategoryBanner.value = ClickAction.Category(selectedBanner)
                return
            }
        banners.everywhereBanners.categories
            .firstOrNull()
            ?.let { everywhereBanner ->
                mutableCategoryBanner.value = ClickAction.Category(everywhereBanner)
                return
            }
        mutableCategoryBanner.value = ClickAction.None
    }

    fun disablePersistentCache() {
        persistentCacheStore.setCategoryProductsPeek(false)
    }

    fun selectCategory(categoryId: String) {
        // Only ids that parse as integers are forwarded to trackPosition; other ids are ignored.
        categoryId.toIntOrNull()?.let { position ->
            dyEventTracker.trackPosition(position)
        }
    }

    fun selectSortMethod(selectedSortMethod: CoreShopProductsFiltersItem, sortMethods: List<CoreShopProductsFiltersItem>) {
        // Marks each entry of the given list selected only when its id matches; ids 1, 2 and 3
        // with 2 chosen give false, true and false. The other filter fields are copied from the
        // current filters.
        val filters = categoryFilters.value.copy(
            sortMethods = sortMethods.map { sortMethod ->
                sortMethod.copy(isSelected = sortMethod.id == selectedSortMethod.id)
            }
        )
        loadProductsWithFilters(filters)
    }

    fun hasPersistentCache(): Boolean = persistentCacheStore.getCategoryProductsPeek()

    /**
     * Applies products and filters already prepared by the caller straight to the manager, without
     * a network request.
     */
    fun applyFilterItems(items: ItemsToApply) {
        filtersManager.setFiltersState(items.filters)
        filtersManager.setProductsState(items.products)
    }

    fun trackProductImpressions(
        position: Int,
        items: List<CoreShopProduct>,
        clearKeys: Boolean,
        totalCount: Int?
    ) {
        // Clearing happens before the lookup, so with clearKeys the current page is reported
        // again.
        if (clearKeys) loadedKeys.clear()
        val page = PaginationUtils.pageNumber(position)
        // Each page of the category is tracked once until the keys are cleared
        val key = "${rootCategoryId} $page"
        if (!loadedKeys.contains(key)) {
            val range = PaginationUtils.pageBounds(page, items.size)
            // When the total count is unknown, the number of loaded items stands in for it.
            val current = totalCount ?: items.size
            // pageBounds gives the start index (inclusive) and end index (exclusive) used to cut
            // out this page's items.
            val pageItems = items.subList(range.first, range.second)
            trackCategoryListView(rootCategoryId, rootCategoryName, current, range.second + 1, pageItems, categoryFilters.value)
            // The two halves of the pair go to the product list tracking call as separate
            // arguments.
            val codes = pageItems.pairProductCodes()
            ProductListTracking.trackProductListAppsFlyer(rootCategoryName, codes.first, codes.second)
            loadedKeys.add(key)
        }
    }
}
