/*
 * Declares a destination with one optional HelpDeskArgs query argument that is encoded through
 * HelpDeskArgsAdapters. createRoute and argsFrom both go through the same adapter to write and
 * read the value. Content resolves the view model and snackbar manager from the dependency
 * container and passes them, with the args and navigator, to the help desk composable.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import app.ui.theme2.SnackbarManager
import com.prirovan.app.presentation.dashboard.account.helpdesk.HelpDeskArgs
import com.prirovan.app.presentation.dashboard.account.helpdesk.HelpDeskViewModel
import com.prirovan.app.presentation.dashboard.account.helpdesk.HelpDeskScreen as helpDeskScreen
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction
import app.bundle.serializers.HelpDeskArgsAdapters

object HelpDeskScreen : NavDestination<HelpDeskScreen.NavArgs> {
    override val baseRoute = "help_desk_screen"
    /**
     * Using a query parameter lets the plain baseRoute also match, and in that case the argument
     * is absent.
     */
    override val route = "$baseRoute?helpDeskArgs={helpDeskArgs}"
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("helpDeskArgs") {
                // The same adapter is used here, in argsFrom and in createRoute, so the stored
                // form always matches what is read back.
                type = HelpDeskArgsAdapters.adapter()
                // Being nullable with a null default means that navigating without helpDeskArgs
                // gives a null value rather than an error.
                nullable = true
                defaultValue = null
            },
        )

    /**
     * The adapter's result is cast to HelpDeskArgs?, and an absent key gives null.
     */
    override fun argsFrom(bundle: Bundle?): NavArgs {
        return NavArgs(
            helpDeskArgs = HelpDeskArgsAdapters.adapter().safeGet(bundle, "helpDeskArgs") as HelpDeskArgs?
        )
    }

    data class NavArgs(
        val helpDeskArgs: HelpDeskArgs? = null
    )
    /**
     * Defaults to null, and the adapter decides how that null is written into the query string.
     */
    fun createRoute(
        helpDeskArgs: HelpDeskArgs? = null
    ): Direction = Direction("${baseRoute}" + "?helpDeskArgs=${
        HelpDeskArgsAdapters.adapter().serializeAsValue(helpDeskArgs)
    }")

    
    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        val dependenciesContainer = buildDependencies()
        val helpDeskArgs = navArgs.helpDeskArgs
        val navigator = destinationsNavigator
        /**
         * The view model is taken from the container, so its lifetime depends on the container and
         * not on this call.
         */
        val helpDeskViewModel = dependenciesContainer.require<HelpDeskViewModel>()
        val snackbarManager = dependenciesContainer.require<SnackbarManager>()
        helpDeskScreen(
            args = helpDeskArgs,
            destinationsNavigator = navigator,
            viewModel = helpDeskViewModel,
            snackbarHandler = snackbarManager
        )
    }
}
