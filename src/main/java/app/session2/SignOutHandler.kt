/*
 * Signs the user out by clearing scoped storage, cached preferences and volatile storage, then
 * calling the sign-out callback.
 */
package app.session2

import app.valvaza.model.ScopedStorage
import app.valvaza.model.ScopedStorage.StorageScope
import app.settings2.AppPreferences
import app.storage.AppStorage

class SignOutHandler(
    private val storage: ScopedStorage,
    private val persistentCacheStore: AppPreferences,
    private val volatileStorage: AppStorage,
    private val signOutCallback: () -> Unit
) {
    /**
     * Defaults to the session scope. The first-run preference is kept, and the callback runs only
     * after every clear returns.
     */
    suspend fun signOut(scope: StorageScope = StorageScope.SessionScope) {
        storage.clearScope(scope)
        persistentCacheStore.clearPreferencesExceptFirstRun()
        volatileStorage.clear()
        signOutCallback.invoke()
    }
}
