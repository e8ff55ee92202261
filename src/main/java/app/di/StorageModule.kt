/*
 * Sets up scoped storage in three steps. createScopeConfig supplies the default scope definitions.
 * createDataStores gives ScopedStoreProvider a selector that first clears obsolete
 * SharedPreferences keys and then maps a scope to its DataStore. createStorage wraps that
 * provider, together with Moshi, in PreferenceRepositoryImpl.
 */
package app.di

import android.content.Context
import androidx.core.content.edit
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.valvaza.model.PreferenceRepositoryImpl
import app.valvaza.model.ScopeDefinitions
import app.valvaza.model.ScopedStorage
import app.valvaza.model.ScopedStoreProvider
import com.squareup.moshi.Moshi

class StorageModule {
    /**
     * Removes the listed keys from the shared preferences, then picks the store for the scope.
     */
    private fun migrateAndSelectStore(
        applicationContext: Context,
        scope: ScopedStorage.StorageScope,
    ): DataStore<Preferences>? {
        // The cleanup runs on every call of this selector, so it repeats for each scope lookup.
        // None of the removed keys is one of those that DataStores migrates.
        val currentPreferences = getAccountPreferences(applicationContext)
        val persistentPreferences = getPersistentPreferences(applicationContext)
        val clear = listOf(
            "customer",
            "agreements",
            "sharedPrefsVersion"
        )
        val cleanupKeys =
            listOf(
                "firebaseTokenSynced"
            )

        // edit with its default commit = false uses apply, which updates memory at once and writes
        // to disk asynchronously. The contains check skips the edit when a key is already absent.
        clear.forEach { key ->
            if (currentPreferences.contains(key)) {
                currentPreferences.edit {
                    remove(key)
                }
            }
        }

        cleanupKeys.forEach { key ->
            if (persistentPreferences.contains(key)) {
                persistentPreferences.edit {
                    remove(key)
                }
            }
        }

        // Any scope other than the three listed returns null.
        return when(scope) {
            ScopedStorage.StorageScope.UnconfinedScope -> getUnconfinedStore2(applicationContext)
            ScopedStorage.StorageScope.MarketScope -> getMarketStore2(applicationContext)
            ScopedStorage.StorageScope.SessionScope -> getSessionStore2(applicationContext)
            else -> null
        }
    }

    fun createDataStores(
        context: Context,
        scopeConfig: ScopeDefinitions
    ): ScopedStoreProvider = ScopedStoreProvider.create(scopeConfig) {
        migrateAndSelectStore(context, it)
    }

    fun createStorage(
        dataStores: ScopedStoreProvider,
        moshi: Moshi
    ): ScopedStorage =
        PreferenceRepositoryImpl(
            dataStores,
            moshi
        )

    fun createScopeConfig(): ScopeDefinitions = ScopeDefinitions.createDefault()
}
