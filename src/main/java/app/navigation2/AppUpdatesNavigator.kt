/*
 * Opens the app-updates screen by starting AppUpdatesActivity from the application context,
 * passing it the result of the inherited cache() call.
 */
package app.navigation2

import android.content.Context
import app.settings2.AppPreferences
import com.prirovan.app.presentation.updates.AppUpdatesActivity
import navigation.NavigateToAppUpdatesUseCase

class AppUpdatesNavigator(
    private val appContext: Context,
    cache: AppPreferences
) : NavigateToAppUpdatesUseCase(cache) {

    override fun navigate() {
        AppUpdatesActivity.start(appContext, cache())
    }
}
