/*
 * Supplies a PreferencesMigration that ignores toVersion and returns whatever editor
 * clearAllPreferences produces for these preferences.
 */
package app.settings2

import android.content.SharedPreferences
import app.core.clearAllPreferences
import app.data.PreferencesMigration

// Any version change wipes all stored preferences.
class ClearPreferencesMigration(private val prefs: SharedPreferences) : PreferencesMigration {
    override fun migrate(toVersion: Int): SharedPreferences.Editor {
        return prefs.clearAllPreferences()
    }
}
