/*
 * Collects name-to-scope pairs, starting with "none" for the unconfined scope; defineScopes runs a
 * configuration block on a fresh instance and returns it.
 */
package app.valvaza.model

import app.valvaza.model.ScopedStorage.StorageScope

class ScopeDefinitions private constructor() {

    val entries = mutableListOf<Pair<String, StorageScope>>(
        "none" to StorageScope.UnconfinedScope,
    )

    fun StorageScope.defineScope(scope: StorageScope): StorageScope {
        // The entry uses the receiver's name, not the argument's, so createDefault adds
        // "UNCONFINED" to MarketScope, then "market" to SessionScope.
        entries += name to scope
        return scope
    }

    companion object {

        fun defineScopes(config: ScopeDefinitions.(StorageScope.UnconfinedScope) -> Unit): ScopeDefinitions {
            val scopes = ScopeDefinitions()
            scopes.config(StorageScope.UnconfinedScope)
            return scopes
        }

        fun createDefault(): ScopeDefinitions = defineScopes {
            it.defineScope(StorageScope.MarketScope).defineScope(StorageScope.SessionScope)
        }
    }
}
