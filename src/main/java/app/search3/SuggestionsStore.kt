/*
 * Binds ClearSearchHistory to the app preferences store and dispatcher, adding no behaviour.
 */
package app.search3

import app.settings2.AppPreferences
import dispatch.DispatcherProvider
import searchhistory.ClearSearchHistory

class SuggestionsStore(
    store: AppPreferences,
    dispatcher: DispatcherProvider,

    ) : ClearSearchHistory(store, dispatcher)
