package navigation

/**
 * Opens the maintenance screen; app.navigation2.MaintenanceNavigator starts MaintenanceActivity.
 */
abstract class NavigateToMaintenanceUseCase {
    abstract fun navigate()

    fun navigateToMaintenance() = navigate()
}
