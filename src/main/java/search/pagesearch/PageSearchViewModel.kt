/*
 * Specializes the shared search view model to record analytics whenever a result page loads. Each
 * loaded page sends the phrase to the DyTracker. Results are also reported to SearchTracking, but
 * only when the current filters carry no sort methods.
 */
package search.pagesearch

import app.analytics.events2.SearchTracking
import app.fendavik.DyTracker
import app.errors.ErrorMappingUseCase
import core.paging.PagedSearchResult
import app.data.SearchProductsFilters
import search.SearchViewModel
import search.algolia.ProductSearchInteractor

class PageSearchViewModel(
    pageSearchUseCase: ProductSearchInteractor,
    pagingSourceFactory: ErrorMappingUseCase,
    private val dyEventTracker: DyTracker,
) : SearchViewModel(pageSearchUseCase, pagingSourceFactory) {

    override fun onPageLoaded(phrase: String, result: PagedSearchResult) {
        trackSearch(phrase, result)
    }

    private fun trackSearch(phrase: String, result: PagedSearchResult) {
        dyEventTracker.trackSearchTerm(phrase)
        // The filters value must be a SearchProductsFilters, or this cast throws. Sorted searches
        // skip result tracking.
        if (!(filters.value as SearchProductsFilters).hasSortMethods()) {
            SearchTracking.trackSearchResult(phrase, result)
        }
    }
}
