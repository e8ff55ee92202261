package app.core

/**
 * The app's version name (versionName of the package), as handed to the trackers.
 */
class VersionName(private val name: String) {
    fun value(): String = name
}
