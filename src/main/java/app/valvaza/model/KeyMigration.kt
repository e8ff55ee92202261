package app.valvaza.model

/**
 * A storage key's migration step: hands the key's name and scope to the given action and returns
 * the deferred call (see StorageKey.storageMigration).
 */
fun interface KeyMigration {
    fun withKey(action: (key: String, scope: ScopedStorage.StorageScope) -> Unit): () -> Unit
}
