package app.valvaza.model

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Flows the value stored under [key]; null when nothing is stored.
 */
inline fun <reified T> ScopedStorage.observeValue(key: StorageKey<T>): Flow<T> =
    observeValue(key.key, T::class.java, null, key.scope).map { it as T }

suspend inline fun <reified T> ScopedStorage.putValue(key: StorageKey<T>, value: T) {
    putValue(key.key, T::class.java, value, key.scope)
}

/**
 * ScopedStorage.getValue removes the entry stored under the key.
 */
suspend fun ScopedStorage.clearValueByKey(key: StorageKey<*>) {
    getValue(key.key, key.scope)
}
