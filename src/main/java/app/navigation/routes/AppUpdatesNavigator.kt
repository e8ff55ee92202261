/*
 * Supplies the app-updates navigation use case to ApiStatusInterceptor, adding no behaviour of its
 * own.
 */
package app.navigation.routes

import navigation.NavigateToAppUpdatesUseCase
import app.network4.ApiStatusInterceptor

internal class AppUpdatesNavigator(
    navigateToAppUpdatesUseCase: NavigateToAppUpdatesUseCase,
) : ApiStatusInterceptor(navigateToAppUpdatesUseCase)
