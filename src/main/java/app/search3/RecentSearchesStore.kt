/*
 * Binds RecentSearchHistory to the app preferences store and dispatcher, adding no behaviour.
 */
package app.search3

import app.settings2.AppPreferences
import dispatch.DispatcherProvider
import searchhistory.RecentSearchHistory

class RecentSearchesStore(
    store: AppPreferences,
    dispatcher: DispatcherProvider,

    ) : RecentSearchHistory(store, dispatcher)
