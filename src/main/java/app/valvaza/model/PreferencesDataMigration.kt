/*
 * Copies one extracted value into Preferences during migration, then runs the given cleanup.
 */
package app.valvaza.model

import androidx.datastore.core.DataMigration
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

class PreferencesDataMigration(
    private val dataExtractor: () -> Any?,
    private val clean: () -> Unit,
    private val migration: (MutablePreferences, String) -> Unit
) : DataMigration<Preferences> {
    /**
     * Migration runs only when the extracted text is non-blank, with null counting as empty.
     */
    override suspend fun shouldMigrate(currentData: Preferences): Boolean =
        dataString.isNotBlank()

    override suspend fun cleanUp() { clean() }

    override suspend fun migrate(currentData: Preferences): Preferences =
        currentData.toMutablePreferences().apply {
            migration(this, dataString)
        }.toPreferences()

    /**
     * Lazy, so the extractor runs at most once and shouldMigrate and migrate see the same text.
     */
    private val dataString by lazy {
        dataExtractor()?.toString().orEmpty()
    }
}
