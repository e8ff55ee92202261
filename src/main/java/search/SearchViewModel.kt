/*
 * Runs a paged product search for a phrase and exposes the filters, loading flag, total count and
 * currency as state flows. search builds a Pager whose sources call the search handler page by
 * page. Each loaded page goes to the subclass, its filters are fed back through applyFilters, and
 * the total and currency are updated. defaultFilters holds a snapshot that restoreDefaultFilters
 * reapplies.
 */
package search

import app.data.SearchProductsFilters
import app.pagination.PaginationUtils
import app.ui.model.ProductSearchHandler
import com.prirovan.core.data.CoreShopProduct
import core.paging.CorePagedResult
import core.paging.PagedSearchResult
import core.paging.PagingSourceFactory
import androidx.paging.Pager
import androidx.paging.PagingData
import androidx.paging.PagingConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

abstract class SearchViewModel(
    private val pageSearchUseCase: ProductSearchHandler,
    private val pagingSourceFactory: PagingSourceFactory,
) {
    /**
     * Set only by startPaging, so reading pagingData before the first search call throws.
     */
    private lateinit var _pagingData: Flow<PagingData<Any>>

    val pagingData: Flow<PagingData<Any>>
        get() = _pagingData

    private var appliedFilters = SearchProductsFilters()
    private var defaultFilters = SearchProductsFilters()

    private val mutableFilters = MutableStateFlow(appliedFilters)
    val filters = mutableFilters.asStateFlow()

    private val mutableIsLoading = MutableStateFlow(false)
    val isLoading = mutableIsLoading.asStateFlow()

    private val mutableTotal = MutableStateFlow(0)
    val total = mutableTotal.asStateFlow()

    private val mutableCurrency = MutableStateFlow("")
    val currency = mutableCurrency.asStateFlow()

    private var lastPhrase = ""

    fun search(phrase: String) {
        // Repeating the same phrase keeps the existing flow: search("a") twice builds one Pager.
        if (phrase != lastPhrase || ::_pagingData.isInitialized.not()) {
            lastPhrase = phrase
            startPaging(phrase)
        }
    }

    fun restoreDefaultFilters() = applyFilters(defaultFilters)

    fun clearFilters() {
        // Reapplies the applied filters, then saveFilters copies the current flow value into
        // defaultFilters.
        applyFilters(appliedFilters)
        saveFilters()
    }

    fun applyFilters(filters: SearchProductsFilters) {
        // Until sort methods are known, the incoming filters become the applied and default ones.
        if (appliedFilters.hasSortMethods().not()) {
            appliedFilters = filters
            mutableFilters.value = filters
        }
        if (defaultFilters.hasSortMethods().not()) defaultFilters = filters
        // A real change of filters marks the list as loading.
        if (filters != mutableFilters.value) {
            mutableFilters.value = filters
            setLoading(true)
        }
    }

    fun setLoading(loading: Boolean) {
        mutableIsLoading.value = loading
    }

    fun saveFilters() {
        defaultFilters = filters.value
    }

    abstract fun onPageLoaded(
        phrase: String,
        result: PagedSearchResult,
    )

    private fun setTotal(value: Int) {
        mutableTotal.value = value
    }

    private fun updateCurrency(products: List<CoreShopProduct>) =
        products.run {
            // An empty page leaves the currency unchanged; otherwise the first product's currency
            // is used.
            if (isNotEmpty()) mutableCurrency.value = first().currency
        }

    private fun startPaging(phrase: String) {
        _pagingData =
            Pager(PagingConfig(PaginationUtils.PAGE_SIZE, 6)) {
                createPagingRequest(phrase)
            }.flow
    }

    private fun createPagingRequest(phrase: String) =
        pagingSourceFactory.createPagingSource(createPagingLoader(phrase))

    private fun createPagingLoader(phrase: String): suspend (Int) -> CorePagedResult =
        { page ->
            // Current filters are sent only once they carry sort methods.
            val current = mutableFilters.value.takeIf { it.hasSortMethods() }
            with(pageSearchUseCase.searchProducts(phrase, page, current)) {
                onPageLoaded(phrase, this)
                // Filters returned by the server are fed back, which can switch loading on when
                // they differ from the current ones.
                applyFilters(filters)
                setTotal(totalProductCount)
                // Returns the paged result to the paging source after taking the currency from its
                // CoreShopProduct items.
                pagedResult.also { updateCurrency(it.items.filterIsInstance<CoreShopProduct>()) }
            }
        }
}
