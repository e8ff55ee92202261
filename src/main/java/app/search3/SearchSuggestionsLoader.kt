/*
 * Builds the suggestion list for a search query. The typed phrase always comes first, followed by
 * at most five remote suggestions fetched on the IO dispatcher. A null query yields an empty list.
 */
package app.search3

import dispatch.DispatcherProvider
import kotlinx.coroutines.withContext
import search.algolia.AlgoliaProductSearch

class SearchSuggestionsLoader(
    private val algoliaRepository: AlgoliaProductSearch,
    private val dispatcher: DispatcherProvider,
) {
    private suspend fun fetchRemoteSuggestions(query: String): List<String> {
        return withContext(dispatcher.ioDispatcher) {
            // Any exception from the search yields an empty list, so the result then holds only
            // the typed phrase.
            runCatching { algoliaRepository.searchSuggestions(query) }
                .getOrDefault(emptyList())
        }
    }

    suspend fun loadSuggestions(query: String?): List<SearchSuggestion> {
        if (query == null) return emptyList()
        val sample = buildList<SearchSuggestion> {
            add(
                SearchSuggestion.FromSearchPhrase(query)
            )
            // For example, eight remote results give six items: the phrase plus five suggestions.
            val remoteSuggestions = fetchRemoteSuggestions(query).take(5)
            addAll(remoteSuggestions.map {
                SearchSuggestion.Received(it)
            })
        }
        return sample
    }

}
