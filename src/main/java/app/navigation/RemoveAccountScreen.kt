/*
 * Defines the argument-free account removal destination. It renders RemoveAccountScreen with the
 * navigator, a SnackbarManager from the scope's dependencies, and a recipient for the Boolean
 * result sent back by RemoveAccountStartedSheet.
 */
package app.navigation

import androidx.compose.runtime.Composable
import app.account2.RemoveAccountScreen
import app.ui.theme2.SnackbarManager
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.resultRecipient
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

object RemoveAccountScreen : NoArgsScreenDestination {

    override val baseRoute: String = "remove_account_screen"

    override val route: String = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        val dependencies = buildDependencies()

        RemoveAccountScreen(
            destinationsNavigator = destinationsNavigator,
            snackbarHandler = dependencies.require<SnackbarManager>(),
            resultRecipient = resultRecipient<RemoveAccountStartedSheet, Boolean>()
        )
    }

    /**
     * Because route equals baseRoute, the object itself is the Direction to navigate to.
     */
    fun createRoute(): Direction {
        return this
    }
}
