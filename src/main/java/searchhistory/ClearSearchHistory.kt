/*
 * Overwrites the stored recent search phrases with an empty list on the IO dispatcher, so later
 * loads return nothing.
 */
package searchhistory

import app.data.AppPreferences
import dispatch.DispatcherProvider
import kotlinx.coroutines.withContext

/**
 * Clears the recent search phrases.
 */
open class ClearSearchHistory(
    private val store: AppPreferences,
    private val dispatcher: DispatcherProvider,
) {
    suspend fun clear() = withContext(dispatcher.ioDispatcher) {
        store.setRecentSearchPhrases(emptyList())
    }
}
