package auth2

import app.valvaza.model.ScopedStorage
import app.valvaza.model.clearValueByKey
import app.valvaza.model.observeValue
import app.valvaza.model.putValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/*
 * Stores auth data in ScopedStorage.
 * Errors are handled while creating the observed flows, so a failing read falls back to a flow of null.
 * [getDeviceUuidFlow] unquotes a quoted stored UUID and saves it back via [saveDeviceUUID].
 * */
class AuthStorage(private val storage: ScopedStorage) {

    fun getDeviceUuidFlow(): Flow<String?> {
        // Only a failure thrown while creating the flow is caught. Errors the flow emits later
        // still reach the collector.
        val observableValue = try {
            storage.observeValue(DeviceUuidKey)
        } catch (e: Exception) {
            flowOf(null)
        }
        // The fallback flow also passes through unquoting, and its null is emitted unchanged.
        return observableValue.withUnquotedValues(::saveDeviceUUID)
    }

    fun getAuthTokenFlow(): Flow<String?> {
        return try {
            storage.observeValue(AuthTokenKey)
        } catch (e: Exception) {
            flowOf(null)
        }
    }

    suspend fun clearAuthToken() {
        storage.clearValueByKey(AuthTokenKey)
    }

    suspend fun saveDeviceUUID(value: String?) {
        storage.putValue(DeviceUuidKey, value)
    }

    suspend fun saveAuthToken(token: String?) {
        storage.putValue(AuthTokenKey, token)
    }
}
