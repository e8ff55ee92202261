package app.navigation

import androidx.compose.runtime.Composable
import app.account2.RemoveAccountScreen
import app.ui.theme2.SnackbarManager
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.resultRecipient
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

object RemoveAccountScreen : NoArgsScreenDestination {

    override fun a(): String {
        return l()
    }

    override fun l(): String {
        return "remove_account_screen"
    }

    @Composable
    override fun DestinationScope<Unit>.Content() {
        val dependencies = buildDependencies()

        RemoveAccountScreen(
            navigator = destinationsNavigator,
            snackbarManager = dependencies.require<SnackbarManager>(),
            receiver = resultRecipient<RemoveAccountStartedSheet, Boolean>()
        )
    }

    fun createRoute(): Direction {
        // Takes no arguments, so the object itself is the route.
        return this
    }
}
