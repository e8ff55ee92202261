/*
 * Wraps a given action in a closure that calls it with this key's string and scope.
 */
package app.valvaza.model

private fun createMigrationAction(
    key: StorageKey<*>,
    action: (key: String, scope: ScopedStorage.StorageScope) -> Unit,
) = {
    action(key.key, key.scope)
}

fun StorageKey<*>.storageMigration(): KeyMigration = KeyMigration { action ->
    createMigrationAction(this, action)
}
