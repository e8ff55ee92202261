/*
 * Declares a screen destination for one return, keyed by two required strings, each in its own
 * path segment. createRoute() writes them in pattern order, and argsFrom() reads them back by
 * name. Content() passes them to the return screen with a SnackbarManager from the dependencies
 * and a receiver for the Boolean result of ReturnCancellingScreen.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import app.ui.theme2.SnackbarManager
import com.prirovan.app.presentation.dashboard.account.orders.returns.ReturnScreen
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultRecipient
import com.ramcosta.composedestinations.spec.Direction

/**
 * Return screen destination
 */

object ReturnScreenDestination : NavDestination<ReturnScreenDestination.NavArgs> {

    private const val ROUTE = "return_screen"
    private const val ROUTE_PATTERN =
        "" + ROUTE + "/{returnId}/{rmaNumber}"

    /**
     * Unlike the other destinations these are getters, but they return the same constants on every
     * read.
     */
    override val baseRoute: String get() = ROUTE

    override val route: String get() = ROUTE_PATTERN

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("returnId") { type = DestinationsStringNavType },
            navArgument("rmaNumber") { type = DestinationsStringNavType },
        )

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        val dependencies = buildDependencies()
        // Both components are Strings, so swapping the NavArgs fields would silently swap the two
        // values here with no compile error.
        val (returnId, rmaNumber) = navArgs

        ReturnScreen(
            returnId = returnId,
            rmaNumber = rmaNumber,
            destinationsNavigator = destinationsNavigator,
            snackbarHandler = dependencies.require<SnackbarManager>(),
            returnCancellingResultReceiver = resultRecipient<ReturnCancellingScreen, Boolean>()
        )
    }

    /**
     * Each key is checked on its own, and a bundle missing either one throws an exception that
     * names the absent argument.
     */
    override fun argsFrom(bundle: Bundle?): NavArgs = NavArgs(
        returnId = DestinationsStringNavType.safeGet(
            bundle,
            "returnId",
        ) ?: throw RuntimeException("'returnId' argument is mandatory, but was not present!"),
        rmaNumber = DestinationsStringNavType.safeGet(
            bundle,
            "rmaNumber",
        ) ?: throw RuntimeException("'rmaNumber' argument is mandatory, but was not present!"),
    )

    data class NavArgs(
        val returnId: String,
        val rmaNumber: String,
    )

    /**
     * For returnId "12" and rmaNumber "R-7" the route is return_screen/, the encoded 12, a slash,
     * then the encoded R-7. That order must follow {returnId}/{rmaNumber} in ROUTE_PATTERN.
     */
    fun createRoute(
        returnId: String,
        rmaNumber: String,
    ): Direction = Direction(
        baseRoute + "/" + DestinationsStringNavType.serializeValue("returnId", returnId) +
            "/" + DestinationsStringNavType.serializeValue("rmaNumber", rmaNumber)
    )
}
