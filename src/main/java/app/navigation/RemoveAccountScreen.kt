package app.navigation

import androidx.compose.runtime.Composable
import app.account2.RemoveAccountScreen
import app.ui.theme2.SnackbarManager
import qk.c_2
import rk.d_2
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
            snackbarManager = (dependencies as c_2).f(SnackbarManager::class, false) as SnackbarManager,
            receiver = d_2.d(navBackStackEntry, RemoveAccountStartedSheet::class.java, Boolean::class.javaObjectType)
        )
    }

    fun createRoute(): Direction {
        // Takes no arguments, so the object itself is the route.
        return this
    }
}
