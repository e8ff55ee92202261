/*
 * Runs a product search on the I/O dispatcher and converts the raw Algolia response into
 * CoreShopSearchResults. Subclasses supply the market code, which goes to the repository and is
 * also passed to the conversion as indexName. They also supply the label for each sort method,
 * which is handed to the conversion as a function reference.
 */
package app.ui.model

import app.data.SearchProductsFilters
import app.data.CoreShopSearchResults
import app.data.toSearchResults
import com.prirovan.core.data.CoreSearchProductsFiltersSortMethod
import dispatch.DispatcherProvider
import kotlinx.coroutines.withContext

abstract class SearchUseCase(
        config: BaseModel? = null,
        private val algoliaRepository: AlgoliaSearchRepository,
        private val dispatcher: DispatcherProvider,
){

    abstract val marketCode: String?

    suspend fun searchProducts(
        query: String,
        page: Int,
        filters: SearchProductsFilters?,
        trackAnalytics: Boolean = true,
    ): CoreShopSearchResults = withContext(dispatcher.ioDispatcher) {
        val search = algoliaRepository.searchProducts(query, page, filters, marketCode)
        val results = search.toSearchResults(
            filters = filters,
            sortMethodLabel = ::mapSortMethodLabel,
            indexName = marketCode,
        )

        results
    }

    /**
     * Passed to toSearchResults as the sortMethodLabel function.
     */
    abstract fun mapSortMethodLabel(method: CoreSearchProductsFiltersSortMethod): String
}
