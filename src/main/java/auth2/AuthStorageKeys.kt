/*
 * Defines the auth token key in session scope and the device UUID key in unconfined scope, plus a
 * flow operator that strips surrounding double quotes from emitted values.
 */
package auth2

import app.valvaza.model.ScopedStorage
import app.valvaza.model.StorageKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal val AuthTokenKey = StorageKey<String?>(
    key = "auth_authToken",
    scope = ScopedStorage.StorageScope.SessionScope
)

internal val DeviceUuidKey = StorageKey<String?>(
    key = "auth_deviceUUID",
    scope = ScopedStorage.StorageScope.UnconfinedScope
)

internal fun Flow<String?>.withUnquotedValues(onQuotedValueFound: suspend (String) -> Unit): Flow<String?> {
    return map { value ->
        // A value stored with surrounding quotes is reported unquoted and handed to the callback first
        if (value != null && value.startsWith("\"") && value.endsWith("\"")) {
            // A value made of one quote character passes the check but is too short to strip, so
            // it is emitted unchanged.
            val unquotedValue = value.removeSurrounding("\"", "\"")
            onQuotedValueFound(unquotedValue)
            unquotedValue
        } else {
            value
        }
    }
}
