package app.valvaza.model

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

/**
 * storeFor gives at most one store, while storesFor may give several when the config lists
 * dependencies.
 */
interface ScopedStoreProvider {

    /**
     * Resolve the preferences store for a given scope.
     *
     * Returns `null` if there is no store for the scope.
     */
    fun storeFor(scope: ScopedStorage.StorageScope): DataStore<Preferences>?

    /** Resolve all available stores for a scope. */
    fun storesFor(scope: ScopedStorage.StorageScope): Set<DataStore<Preferences>>

    companion object {
        /** Creates a provider that resolves single stores through [storeProvider]. */
        fun create(
            config: ScopeDefinitions,
            storeProvider: (ScopedStorage.StorageScope) -> DataStore<Preferences>?
        ): ScopedStoreProvider = object : StoreResolver(config) {
            // Only the single-store lookup comes from storeProvider; storesFor comes from
            // StoreResolver and walks config.
            override fun storeFor(scope: ScopedStorage.StorageScope) = storeProvider(scope)
        }
    }
}
