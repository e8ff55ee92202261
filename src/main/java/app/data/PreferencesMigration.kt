package app.data

import android.content.SharedPreferences

/**
 * Moves stored preferences to [migrate]'s version; the returned editor holds the changes.
 */
interface PreferencesMigration {
    fun migrate(toVersion: Int): SharedPreferences.Editor
}
