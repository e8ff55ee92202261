package app.ui.model

import app.data.SearchProductsFilters
import app.data.SearchResults
import app.data.SearchResultsMapper
import com.prirovan.core.data.CoreSearchProductsFiltersSortMethod
import dispatch.DispatcherProvider
import kotlinx.coroutines.withContext

abstract class SearchUseCase(
        config: BaseModel? = null,
        private val algoliaRepository: AlgoliaSearchRepository,
        private val dispatcher: DispatcherProvider,
){

    abstract val marketCode: String

    suspend fun searchProducts(
        query: String,
        page: Int,
        filters: SearchProductsFilters?,
        trackAnalytics: Boolean = true,
    ): SearchResults = withContext(dispatcher.ioDispatcher) {
        // marketCode is used both as the value that disables the sex filter and as the mapper's
        // localeTag.
        val search = algoliaRepository.searchProducts(query, page, filters, marketCode)
        val results = SearchResultsMapper.toSearchResults(
            search = search,
            filters = filters,
            sortMethodLabel = ::mapSortMethodLabel,
            localeTag = marketCode,
        )

        results
    }

    abstract fun mapSortMethodLabel(method: CoreSearchProductsFiltersSortMethod): String
}
