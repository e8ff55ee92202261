/*
 * SharedPreferences helpers: single-value writes, a string list stored as one ';'-joined string,
 * key removal returned as an uncommitted editor, and a version-gated migration. The version lives
 * under "sharedPrefsVersion", which key listing and clearing leave out so it survives a clear.
 */
package app.core

import android.content.SharedPreferences
import androidx.core.content.edit

fun SharedPreferences.putString2(key: String, value: String?) {
    // edit without commit applies asynchronously on disk.
    edit { putString(key, value) }
}

fun SharedPreferences.putInt2(key: String, value: Int) {
    edit { putInt(key, value) }
}
fun SharedPreferences.putBoolean(key: String, value: Boolean) {
    edit { putBoolean(key, value) }
}
fun SharedPreferences.putStringList(key: String, list: List<String>) {
    // Written with commit, so the write is on disk when this returns; an item containing ';' comes
    // back as several items.
    edit(commit = true) { putString(key, list.joinToString(";")) }
}
fun SharedPreferences.getStringList(key: String): List<String> {
    // Blank items are dropped, so an empty list and a missing key both give an empty list.
    return getString(key, null)?.split(";")?.filter { it.isNotBlank() } ?: emptyList()
}
fun SharedPreferences.getPreferenceKeys(): List<String> =
    all.keys.filterNot { it == "sharedPrefsVersion" }
/**
 * defaultValue only matters when the key is present, since a missing key gives null.
 */
fun SharedPreferences.getBooleanOrNull(key: String, defaultValue: Boolean): Boolean? =
    if (this.contains(key)) getBoolean(key, defaultValue) else null

/**
 * The removals stay pending until the caller commits or applies the returned editor.
 */
fun SharedPreferences.removeKeys(keys: List<String>): SharedPreferences.Editor =
    edit().apply {
        for (key in keys) {
            remove(key)
        }
    }

fun SharedPreferences.clearAllPreferences(): SharedPreferences.Editor =
    removeKeys(getPreferenceKeys())

fun SharedPreferences.migrateIfOutdated(latestVersion: Int, outdatedAction: (outdatedVersion: Int) -> SharedPreferences.Editor) {
    // A store with no version recorded is treated as version 1.
    val preferencesVersion = this.getInt("sharedPrefsVersion", 1)

    if (preferencesVersion < latestVersion) {
        // The version is written into the editor that the action returns and committed with it, so
        // stored 1 and latest 3 call the action with 1 and then save both the migration and
        // version 3 together.
        outdatedAction(preferencesVersion)
            .putInt("sharedPrefsVersion", latestVersion)
            .commit()
    }
}
