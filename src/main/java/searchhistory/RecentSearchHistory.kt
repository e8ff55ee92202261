package searchhistory

import app.data.AppPreferences
import dispatch.DispatcherProvider
import kotlinx.coroutines.withContext

/**
 * Reads the recent search phrases, most recent first; none stored gives an empty list.
 */
open class RecentSearchHistory(
    private val store: AppPreferences,
    private val dispatcher: DispatcherProvider,
) {
    suspend fun load(): List<String> = withContext(dispatcher.ioDispatcher) {
        store.getRecentSearchPhrases() ?: emptyList()
    }
}
