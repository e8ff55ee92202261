/*
 * Persists and observes three values in a ScopedStorage: agreements data, a string, and a user
 * response, each under the key and scope that StorageKeys supplies. The save methods suspend and
 * write through putValue. The flow getters call observeValue with a null default and cast the
 * result to a flow of the nullable type. If building that flow throws, the getter returns a flow
 * that emits a single null instead.
 */
package app.user3

import com.weltetro.user.api.response.UserResponse
import com.weltetro.user.data.model.AgreementsData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import app.valvaza.model.ScopedStorage

internal class UserStorageRepository(private val storage: ScopedStorage) {
    suspend fun clearAgreements() {
        storage.getValue(StorageKeys.agreementsKey().key, StorageKeys.agreementsKey().scope)
    }

    /**
     * The try only catches exceptions thrown while obtaining the flow, not errors raised later
     * while it is collected.
     */
    fun getAgreementsFlow(): Flow<AgreementsData?> = try {
        storage.observeValue(StorageKeys.agreementsKey().key, AgreementsData::class.java, null, StorageKeys.agreementsKey().scope) as Flow<AgreementsData?>
    } catch (_: Exception) {
        flowOf(null)
    }

    fun getStoredStringFlow(): Flow<String?> = try {
        storage.observeValue(StorageKeys.storedStringKey().key, String::class.java, null, StorageKeys.storedStringKey().scope) as Flow<String?>
    } catch (_: Exception) {
        flowOf(null)
    }

    fun getUserFlow(): Flow<UserResponse?> = try {
        storage.observeValue(StorageKeys.userKey().key, UserResponse::class.java, null, StorageKeys.userKey().scope) as Flow<UserResponse?>
    } catch (_: Exception) {
        flowOf(null)
    }

    suspend fun saveAgreements(data: AgreementsData) {
        storage.putValue(StorageKeys.agreementsKey().key, AgreementsData::class.java, data, StorageKeys.agreementsKey().scope)
    }

    suspend fun saveStoredString(value: String) {
        storage.putValue(StorageKeys.storedStringKey().key, String::class.java, value, StorageKeys.storedStringKey().scope)
    }

    suspend fun saveUser(response: UserResponse) {
        storage.putValue(StorageKeys.userKey().key, UserResponse::class.java, response, StorageKeys.userKey().scope)
    }
}
