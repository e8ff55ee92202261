package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import app.ui.theme2.SnackbarManager
import com.prirovan.app.presentation.dashboard.account.helpdesk.HelpDeskArgs
import com.prirovan.app.presentation.dashboard.account.helpdesk.HelpDeskViewModel
import com.prirovan.app.presentation.dashboard.account.helpdesk.helpDeskScreen
import com.ramcosta.composedestinations.spec.Direction
import destination.navigation.ScopeResolver
import destination.scope.ContentScope
import app.bundle.serializers.HelpDeskArgsAdapters

/**
 * The argument is a query parameter rather than a path segment, so the route still matches when it
 * is left out.
 */
object HelpDeskScreen : NavDestination {
    override val routeName = "help_desk_screen"
    /**
     * The placeholder name must match the navArgument name and the key read in fromBundle.
     */
    override val route = "$routeName?helpDeskArgs={helpDeskArgs}"
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("helpDeskArgs") {
                type = HelpDeskArgsAdapters.adapter()
                // Nullable with a null default, so a missing argument reaches the screen as null
                // instead of failing.
                nullable = true
                defaultValue = null
            },
        )

    /**
     * Does not throw on a missing value; the result is cast to the nullable type, so helpDeskArgs
     * may be null.
     */
    override fun fromBundle(bundle: Bundle?): NavArgs {
        return NavArgs(
            helpDeskArgs = HelpDeskArgsAdapters.adapter().get(bundle, "helpDeskArgs") as HelpDeskArgs?
        )
    }

    data class NavArgs(
        val helpDeskArgs: HelpDeskArgs? = null
    )
    /**
     * The same adapter serializes here and parses in fromBundle, so both sides must stay in step.
     */
    fun createRoute(
        helpDeskArgs: HelpDeskArgs? = null
    ): Direction = Direction("${routeName}" + "?helpDeskArgs=${
        HelpDeskArgsAdapters.adapter().serializeAsValue(helpDeskArgs)
    }")

    
    @Composable
    override fun ContentScope.Content() {
        val scopeResolver = scopeProvider as ScopeResolver
    	val helpDeskArgs = (navArgs as NavArgs).helpDeskArgs
val navigator = navigator
val helpDeskViewModel = scopeResolver.resolve(HelpDeskViewModel::class, throwIfNull = false) as HelpDeskViewModel
		val snackbarManager = scopeResolver.resolve(SnackbarManager::class, throwIfNull = false) as SnackbarManager
helpDeskScreen(
	helpDeskArgs = helpDeskArgs,
navigator = navigator,
helpDeskViewModel = helpDeskViewModel,
snackbarManager = snackbarManager
)
    }
}
