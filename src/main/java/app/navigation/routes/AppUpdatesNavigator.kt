package app.navigation.routes

import app.navigation.usecase.NavigateToAppUpdatesUseCase
import app.network4.ApiStatusInterceptor

/**
 * Supplies the app-updates use case to ApiStatusInterceptor and adds no behaviour.
 */
class AppUpdatesNavigator(
    navigateToAppUpdatesUseCase: NavigateToAppUpdatesUseCase,
) : ApiStatusInterceptor(navigateToAppUpdatesUseCase)
