/*
 * Reads a search phrase from saved state, starts the repository search at construction, and
 * re-exposes the repository's filters, total, loading and currency flows together with a paged
 * product flow cached in the view model scope. Filter and sort changes pass through applyFilters,
 * which forwards them to the repository and raises filtersChanged until the UI calls
 * consumeFiltersChanged. Impression tracking remembers phrase-and-page keys, so each page is
 * reported once until a new page clears them.
 */
package app.search

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events2.trackSearchResultsView
import app.data.SearchProductsFilters
import app.pagination.PaginationUtils
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.prirovan.core.data.CoreShopProduct
import kotlinx.coroutines.flow.MutableStateFlow
import com.prirovan.core.data.CoreShopProductsFiltersItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import search.pagesearch.PageSearchViewModel

class SearchViewModel(
    savedStateHandle: SavedStateHandle,
    private val searchRepository: PageSearchViewModel
) : ViewModel() {

    /**
     * A missing key gives an empty phrase, and that empty phrase is still passed to search and
     * used in the impression keys.
     */
    private val searchPhrase: String = savedStateHandle.get<String>("searchPhrase").orEmpty()

    val filters: StateFlow<SearchProductsFilters> = searchRepository.filters
    val count: StateFlow<Int> = searchRepository.total
    val loading = searchRepository.isLoading
    val currency = searchRepository.currency

    /** Set when the filters or the sort change, so the list goes back to its top once. */
    val filtersChanged = MutableStateFlow(false)

    private val searchHistory = mutableListOf<String>()

    /**
     * This runs after the property initializers declared above it, so searchPhrase is already set.
     * pagedProducts, declared below, is set up only after the search has started.
     */
    init {
        searchRepository.search(searchPhrase)
    }

    /**
     * cachedIn shares one paging stream among collectors for as long as viewModelScope lives. The
     * cast fixes the element type to CoreShopProduct.
     */
    @Suppress("UNCHECKED_CAST")
    val pagedProducts: Flow<PagingData<CoreShopProduct>> =
        searchRepository.pagingData.cachedIn(viewModelScope) as Flow<PagingData<CoreShopProduct>>

    private fun applyFilters(filters: SearchProductsFilters) {
        searchRepository.applyFilters(filters)
        // The flag is raised only after the repository has the new filters, so a reaction to it
        // sees the changed state.
        filtersChanged.value = true
    }

    fun consumeFiltersChanged() {
        filtersChanged.value = false
    }

    fun refresh() {
        searchRepository.clearFilters()
    }

    fun clearSearchHistory() {
        searchHistory.clear()
        searchRepository.saveFilters()
    }

    fun setFilters(filters: SearchProductsFilters) {
        applyFilters(filters)
    }

    fun loadMore() {
        searchRepository.restoreDefaultFilters()
    }

    fun selectSortMethod(
        selectedSortMethod: CoreShopProductsFiltersItem,
        sortMethods: List<CoreShopProductsFiltersItem>,
    ) {
        // Selection is matched by id, so any item sharing the chosen id is marked selected and all
        // others are cleared. For example, ids 1, 2, 3 with 2 chosen give false, true, false.
        applyFilters(
            filters.value.copy(
                sortMethods = sortMethods.map {
                    it.copy(isSelected = it.id == selectedSortMethod.id)
                }
            )
        )
    }

    fun trackProductImpressions(
        index: Int,
        items: List<CoreShopProduct>,
        isNewPage: Boolean,
        estimatedResultsCount: Int?
    ) {
        // Clearing the keys lets every page be reported again from the start.
        if (isNewPage) {
            searchHistory.clear()
        }
        val range = PaginationUtils.pageNumber(index)
        // The key joins the phrase and the page number, for example "shoes 2", so a page counts as
        // seen only for the same phrase.
        val page = "$searchPhrase $range"
        if (!searchHistory.contains(page)) {
            val (fromIndex, toIndex) = PaginationUtils.pageBounds(range, items.size)
            // Falls back to the number of loaded items when no estimate is given.
            val resultsCount = estimatedResultsCount ?: items.size
            trackSearchResultsView(
                searchPhrase,
                resultsCount,
                items.subList(fromIndex = fromIndex, toIndex = toIndex),
                toIndex + 1,
                filters.value,
            )
            searchHistory.add(page)
        }
    }

    fun retry() {
        searchRepository.setLoading(true)
    }
}
