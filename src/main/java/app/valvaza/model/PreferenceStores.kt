/*
 * Turns key-based migrations into DataStore migrations, including one that moves a string out of
 * SharedPreferences.
 */
package app.valvaza.model

import android.content.SharedPreferences
import androidx.datastore.preferences.core.stringPreferencesKey

fun KeyMigration.preferencesMigration(extractor: () -> Any?, clean: () -> Unit): PreferencesDataMigration =
    PreferencesDataMigration(extractor, clean) { prefs, serializedData ->
        // Writes the extracted data under the key this condition resolves to
        withKey { key, _ -> prefs[stringPreferencesKey(key)] = serializedData }.invoke()
    }

/**
 * An absent key yields null, so the migration is skipped; after migrating, the key is removed with
 * an asynchronous apply.
 */
fun KeyMigration.fromSharedPreferences(sharedPreferences: SharedPreferences, key: String) = preferencesMigration(
    extractor = { sharedPreferences.getString(key, null) },
    clean = { sharedPreferences.edit().remove(key).apply() }
)
