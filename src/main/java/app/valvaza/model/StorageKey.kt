/*
 * Identifies a stored value by its key string and scope; T is unused.
 */
package app.valvaza.model

data class StorageKey<T>(
    val key: String,
    val scope: ScopedStorage.StorageScope,
)
