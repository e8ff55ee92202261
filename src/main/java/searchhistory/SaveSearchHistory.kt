package searchhistory

import app.data.AppPreferences
import dispatch.DispatcherProvider
import kotlinx.coroutines.withContext

/**
 * Saves a search phrase at the front of the recent phrases; a phrase already there moves to the
 * front.
 */
open class SaveSearchHistory(
    private val store: AppPreferences,
    private val dispatcher: DispatcherProvider,
) {
    suspend fun save(phrase: String) = withContext(dispatcher.ioDispatcher) {
        val phrases = store.getRecentSearchPhrases() ?: emptyList()
        store.setRecentSearchPhrases(listOf(phrase) + phrases.filter { it != phrase })
    }
}
