/*
 * Drives the shop screen: it loads the category list into a state flow, routes category taps, and
 * turns typed search text into suggestion states. Search text enters through searchPhraseFlow, and
 * one collector started in init maps it to suggestion states and starts debounced suggestion
 * fetches. Those fetches share searchJob, so each new phrase, submit or clear cancels a stale one.
 * One-off navigation and error signals go through a shared flow with no replay, so a collector
 * must already be active to receive them.
 */
package com.prirovan.app.presentation.dashboard.shop

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.hasItems
import app.category.domain.CategoryLoader
import com.prirovan.core.data.CoreShopCategorySimple
import app.error.LppError
import domain.flags.GetFeatureFlagsUseCase
import domain.flags.isExpandableCategoriesTreeEnabled
import app.core.cancelJob
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.logging2.RemoteLogger
import app.search3.RecentSearchesStore
import app.search3.SearchHistoryStore
import app.search3.SearchSuggestion
import app.search3.SearchSuggestionsLoader
import app.search3.SuggestionsStore

class ShopViewModel(
    private val getShopCategoriesUseCase: CategoryLoader,
    private val getRecentSearchPhrasesUseCase: RecentSearchesStore,
    private val saveSearchPhraseUseCase: SearchHistoryStore,
    private val clearSearchPhrasesUseCase: SuggestionsStore,
    private val buildSearchSuggestionsUseCase: SearchSuggestionsLoader,
    private val mapErrorUseCase: RemoteLogger,
    getFeatureFlagsUseCase: GetFeatureFlagsUseCase
) : ViewModel() {

    /**
     * Starts as CategoriesLoading and goes back to it on every refresh before ending in Success or
     * MainError.
     */
    sealed interface CategoriesState {

        object CategoriesLoading : CategoriesState
        data class MainError(
            private val error: LppError.LppHttpErrorBase
        ) : CategoriesState

        data class Success(
            val categories: List<CoreShopCategorySimple>
        ) : CategoriesState
    }

    sealed class ShopEvent {
        data class NavToSearch(
            val searchPhrase: String
        ) : ShopEvent()

        data class Error(
            val error: LppError.LppHttpErrorBase
        ) : ShopEvent()

        object ClearEvent : ShopEvent()
    }

    /**
     * Cache of saved phrases that buildRecentsState reads when the query is shorter than
     * minQueryLength.
     */
    private val recentSearchesFlow = MutableStateFlow<List<String>>(emptyList())
    private val _navigationEvents = MutableSharedFlow<ShopEvent>()
    private val _categoriesFlow =
        MutableStateFlow<CategoriesState>(CategoriesState.CategoriesLoading)
    private val _suggestionsFlow =
        MutableStateFlow<SuggestionsState>(SuggestionsState.SuggestionsHidden)
    /**
     * Only fetchSuggestions assigns it; it is passed to cancelJob before any new phrase, submit or
     * clear, so an older fetch cannot overwrite newer state.
     */
    private var searchJob: Job? = null

    /**
     * Null means cleared and is filtered out of the pipeline. Being a StateFlow, setting an equal
     * phrase again emits nothing and triggers no new fetch.
     */
    val searchPhraseFlow = MutableStateFlow<String?>(null)
    val navigationEvents = _navigationEvents.asSharedFlow()
    val categoriesState = _categoriesFlow.asStateFlow()
    val suggestionsState = _suggestionsFlow.asStateFlow()
    val isFeatureEnabled = getFeatureFlagsUseCase.isExpandableCategoriesTreeEnabled(false)

    /**
     * For example, "a" shows recents or the empty state, while "ab" shows loading and is then
     * fetched.
     */
    private val minQueryLength = 2

    /**
     * Each call launches its own coroutine, so category loading, the recents load and the query
     * collector run concurrently.
     */
    init {
        loadCategories()
        loadRecentSearches()
        observeSearchQueries()
    }

    fun onCategoryClick(
        category: CoreShopCategorySimple,
        navToSubcategories: (CoreShopCategorySimple) -> Unit,
        navToProductsList: (CoreShopCategorySimple) -> Unit
    ) {
        return when {
            // A category with items leads to its subcategories; otherwise its products are listed.
            category.hasItems() -> {
                navToSubcategories(category)
            }

            else -> {
                navToProductsList(category)
            }
        }
    }

    fun refreshCategories() = loadCategories()

    fun setSearchPhrase(phrase: String) {
        cancelJob(searchJob)
        searchPhraseFlow.update { phrase }
    }

    fun submitSearch(phrase: String) {
        cancelJob(searchJob)
        viewModelScope.launch {
            // The save finishes before navigation, but loadRecentSearches launches separately, so
            // the recents cache may refresh after the NavToSearch event.
            saveSearchPhrase(phrase)
            _navigationEvents.emit(ShopEvent.NavToSearch(phrase))
        }
    }

    fun clearSearch() = cancelJob(searchJob).let {
        // Null is dropped by filterNotNull, so suggestions are hidden here directly rather than
        // through the pipeline.
        searchPhraseFlow.update { null }
        _suggestionsFlow.value = SuggestionsState.SuggestionsHidden
    }

    fun clearRecentSearches() = viewModelScope.launch {
        clearSearchPhrasesUseCase.clear()
        recentSearchesFlow.value = emptyList()
        _suggestionsFlow.value = SuggestionsState.SuggestionsEmpty
    }

    fun resetSearchPhrase() {
        // Unlike clearSearch, the empty string passes the null filter; length 0 is below the
        // minimum, so recents or the empty state appear.
        setSearchPhrase("")
    }

    // The returned job only starts the separate loading coroutine.
    private fun loadCategories() = viewModelScope.launch {
        viewModelScope.launch {
            _categoriesFlow.value = CategoriesState.CategoriesLoading
            runCatching {
                getShopCategoriesUseCase.load()
            }.onSuccess { categories ->
                _categoriesFlow.value = CategoriesState.Success(categories)
            }.onFailure { t ->
                val normalizedError = mapErrorUseCase.normalizeError(mapErrorUseCase.getError(t))
                // The normalized error both sets the persistent state and is emitted once as an
                // event.
                _categoriesFlow.value = CategoriesState.MainError(normalizedError)
                _navigationEvents.emit(ShopEvent.Error(normalizedError))
            }
        }
    }

    private fun loadRecentSearches() = viewModelScope.launch {
        val phrases = getRecentSearchPhrasesUseCase.load()
        recentSearchesFlow.value = phrases
    }

    private suspend fun saveSearchPhrase(phrase: String) {
        saveSearchPhraseUseCase.save(phrase)
        loadRecentSearches()
    }

    private fun observeSearchQueries() = viewModelScope.launch {
        // onEach runs before debounce, so loading or recents states appear on every keystroke. The
        // fetch waits for 1000 ms of quiet: typing "s", "sh", "sho" quickly shows loading from
        // "sh" on, but only "sho" is fetched.
        searchPhraseFlow
            .filterNotNull()
            .onEach { query ->
                _suggestionsFlow.value = when {
                    query.length >= minQueryLength -> SuggestionsState.SuggestionsLoading
                    else -> buildRecentsState()
                }
            }
            .debounce(1000)
            .filter { it.length >= minQueryLength }
            .collect { phrase ->
                fetchSuggestions(phrase)
            }
    }

    private fun fetchSuggestions(phrase: String) {
        cancelJob(searchJob)
        searchJob = viewModelScope.launch {
            val suggestions = buildSearchSuggestionsUseCase.loadSuggestions(phrase)
            _suggestionsFlow.value = when {
                // An empty result becomes SuggestionsEmpty rather than an empty suggestions list.
                suggestions.isEmpty() -> SuggestionsState.SuggestionsEmpty
                else -> SuggestionsState.SearchSuggestions(suggestions)
            }
        }
    }

    private fun buildRecentsState(): SuggestionsState {
        // Reads the cache at call time, so it reflects the last completed loadRecentSearches.
        return when (recentSearchesFlow.value.isEmpty()) {
            true -> SuggestionsState.SuggestionsEmpty
            false -> SuggestionsState.SearchSuggestionsRecents(recentSearchesFlow.value)
        }
    }

    /**
     * Hidden is the initial state and the state after clearSearch; the other cases come from the
     * query pipeline or clearRecentSearches.
     */
    sealed interface SuggestionsState {

        object SuggestionsHidden : SuggestionsState
        object SuggestionsLoading : SuggestionsState
        object SuggestionsEmpty : SuggestionsState

        data class SearchSuggestions(
            val suggestions: List<SearchSuggestion>
        ) : SuggestionsState

        data class SearchSuggestionsRecents(
            val recentSearches: List<String>
        ) : SuggestionsState
    }
}
