package navigation

import app.settings2.AppPreferences

/**
 * Opens the app-update screen; app.navigation2.AppUpdatesNavigator starts AppUpdatesActivity.
 * Whether the update is forced is kept in [AppPreferences.isUpdateRequired], which the screen reads.
 */
abstract class NavigateToAppUpdatesUseCase(private val cache: AppPreferences) {
    abstract fun navigate()

    /** Whether the update last asked for by the back end is forced. */
    fun cache(): Boolean = cache.isUpdateRequired

    fun navigateToAppUpdates(isUpdateRequired: Boolean) {
        cache.isUpdateRequired = isUpdateRequired
        navigate()
    }
}
