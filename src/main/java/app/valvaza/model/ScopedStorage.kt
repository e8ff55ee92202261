package app.valvaza.model

import kotlinx.coroutines.flow.Flow

interface ScopedStorage {

    /**
     * Gets value of [key]
     */
    suspend fun getValue(key: String, scope: StorageScope): Any?

    /**
     * Sets [value] of [type] in [key]
     */
    suspend fun putValue(key: String, type: Class<*>, value: Any?, scope: StorageScope)

    /**
     * Flows value of [key]
     */
    fun observeValue(key: String, type: Class<*>, default: Any?, scope: StorageScope): Flow<Any?>

    /**
     * Clears all data associated with [scope]
     */
    suspend fun clearScope(scope: StorageScope)

    /**
     * Sealed, so only these three scopes exist; [name] is the string ScopeDefinitions pairs with
     * scopes.
     */
    sealed class StorageScope(val name: String) {

        object MarketScope : StorageScope("market")

        object SessionScope : StorageScope("session")

        // Its name differs from the "none" label ScopeDefinitions gives it.
        object UnconfinedScope : StorageScope("UNCONFINED")
    }
}
