/*
 * Binds SaveSearchHistory to the app preferences store and dispatcher, adding no behaviour.
 */
package app.search3

import app.settings2.AppPreferences
import dispatch.DispatcherProvider
import searchhistory.SaveSearchHistory

class SearchHistoryStore(
    store: AppPreferences,
    dispatcher: DispatcherProvider,

    ) : SaveSearchHistory(store, dispatcher)
