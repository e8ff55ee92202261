package app.valvaza.model

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

abstract class StoreResolver(
    private val scopeConfig: ScopeDefinitions
) : ScopedStoreProvider {
    /**
     * Resolves all preference stores for the given scope as well as its dependencies.
     *
     * @param scope The root scope
     * @return A set of preference stores for this scope and all dependent scopes.
     */
    override fun storesFor(scope: ScopedStorage.StorageScope): Set<DataStore<Preferences>> {
        val dependencyEntries = scopeConfig.entries.filter {
            it.first == scope.name
        }
        // If the scope itself has no store, its dependencies are not resolved either and the
        // result is empty.
        val stores = storeFor(scope)?.let { setOf(it) } ?: return emptySet()

        if (dependencyEntries.isEmpty()) return stores
        // Dependencies are resolved recursively, and the set keeps one copy of a store reached
        // through several scopes.
        return stores + dependencyEntries.map { it.second }.flatMap {
            storesFor(it)
        }.toSet()
    }
}
