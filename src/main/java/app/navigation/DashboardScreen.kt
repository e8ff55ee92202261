/*
 * Declares the argument-free dashboard destination. Its Content takes a SnackbarManager and an
 * EventBus from the destination dependencies, registers recipients for sign-in and sign-up
 * results, and passes all of it to renderDashboardScreen.
 */
package app.navigation

import androidx.compose.runtime.Composable
import app.ui.util.EventBus
import app.ui.theme2.SnackbarManager
import com.prirovan.app.presentation.auth.common.AuthNavResult
import com.prirovan.app.presentation.dashboard.start.renderDashboardScreen
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultRecipient
import com.ramcosta.composedestinations.spec.Direction

object DashboardScreen : ScreenDestination {

    override val baseRoute: String = "dashboard_screen"

    override val route: String = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        val dependencies = buildDependencies()
        val hostNavController = navController
        val navigationManager = destinationsNavigator
        val snackbarManager = dependencies.require<SnackbarManager>()
        val eventBus = dependencies.require<EventBus>()
        // Passed by name, so renderDashboardScreen receives results sent back from the sign-in and
        // sign-up destinations.
        val signInResult = resultRecipient<SignInDestination, AuthNavResult>()
        val signUpResult = resultRecipient<SignUpDestination, AuthNavResult>()
        renderDashboardScreen(
            hostNavController,
            navigationManager,
            snackbarManager,
            eventBus,
            signInResultRecipient = signInResult,
            signUpResultRecipient = signUpResult,
        )
    }

    /**
     * With no arguments the route is just baseRoute, so the object itself serves as the Direction.
     */
    fun createRoute(): Direction = this
}
