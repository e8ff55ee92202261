/*
 * Builds a Preferences DataStore delegate for a storage scope, naming its file after the scope,
 * replacing a corrupted file with empty preferences and running the given migration factories with
 * the context.
 */
package app.valvaza.model

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStore
import kotlin.properties.ReadOnlyProperty

fun ScopedStorage.StorageScope.dataStore(
    vararg migrations: (Context) -> DataMigration<Preferences>
): ReadOnlyProperty<Context, DataStore<Preferences>> = preferencesDataStore(
    name = name,
    corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferences() },
    produceMigrations = { context ->
        migrations.map { it.invoke(context) }
    }
)
