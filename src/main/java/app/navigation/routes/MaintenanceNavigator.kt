/*
 * Subclasses NavigateToMaintenanceBase only to supply the maintenance navigation use case, and
 * inherits all of its behaviour.
 */
package app.navigation.routes

import navigation.NavigateToMaintenanceUseCase
import app.network4.NavigateToMaintenanceBase

class MaintenanceNavigator(
    navigateToMaintenanceUseCase: NavigateToMaintenanceUseCase,
) : NavigateToMaintenanceBase(navigateToMaintenanceUseCase)
