/*
 * Opens the maintenance screen by starting MaintenanceActivity from the application context given
 * at construction, with no extra arguments.
 */
package app.navigation2

import android.content.Context
import com.prirovan.app.presentation.maintenance.MaintenanceActivity
import navigation.NavigateToMaintenanceUseCase

class MaintenanceNavigator(
    private val appContext: Context
) : NavigateToMaintenanceUseCase() {

    override fun navigate() {
        MaintenanceActivity.start(appContext)
    }
}
