package app.valvaza.model

/**
 * Wraps a storage key into a migration: a deferred call that hands the key's name and scope to the
 * migration action (as StorageKey.storageMigration in StorageMigrations.kt does).
 */
object StorageMigrations {
    fun toMigration(key: StorageKey<*>): ((String, ScopedStorage.StorageScope) -> Unit) -> () -> Unit =
        { action -> { action(key.key, key.scope) } }
}
