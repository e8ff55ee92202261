package app.user3

import app.valvaza.model.ScopedStorage
import app.valvaza.model.StorageKey

/**
 * Keys of the user data that UserStorageRepository keeps: the signed-in user and agreements in the
 * session scope, the push token (the stored string) in the unconfined scope.
 */
internal object StorageKeys {
    fun userKey() = StorageKey<Any?>(key = "user_user", scope = ScopedStorage.StorageScope.SessionScope)

    fun agreementsKey() = StorageKey<Any?>(key = "user_agreements", scope = ScopedStorage.StorageScope.SessionScope)

    fun storedStringKey() = StorageKey<String?>(key = "user_pushToken", scope = ScopedStorage.StorageScope.UnconfinedScope)
}
