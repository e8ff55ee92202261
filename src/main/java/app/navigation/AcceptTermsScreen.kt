/*
 * Declares the navigation destination that shows ZalroRiaScreen with one ZalroRiaArgs value
 * carried in the route path. createRoute serializes the value into the path segment. The
 * navigation library parses the {args} placeholder with the adapter declared in arguments, and
 * argsFrom reads the value back from the entry's bundle. The key "args" must therefore match in
 * the route, arguments and argsFrom.
 */
package app.navigation

import com.ramcosta.composedestinations.scope.resultBackNavigator
import zalroria.ZalroRiaScreen
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import app.bundle.serializers.ZalroRiaArgsAdapters
import com.prirovan.app.presentation.dashboard.start.agreements.base.ZalroRiaArgs
import com.prirovan.app.presentation.dashboard.start.agreements.base.ZalroRiaNavResult
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

object AcceptTermsScreen : ArgsScreenDestination<AcceptTermsScreen.NavArgs> {

    override val baseRoute: String = "accept_terms_screen"
    override val route: String = "$baseRoute/{args}"
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("args") {
                type = ZalroRiaArgsAdapters.adapter()
            }
        )

    data class NavArgs(
            val args: ZalroRiaArgs,
    )

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        val dependenciesContainer = buildDependencies()
        val args = navArgs.args
        ZalroRiaScreen(
            args = args,
            destinationsNavigator = destinationsNavigator,
            snackbarHandler = dependenciesContainer.require(),
            zalroRiaResultPusher = resultBackNavigator<ZalroRiaNavResult>()
        )
    }

    override fun argsFrom(bundle: Bundle?): NavArgs {
        // A bundle lacking the key fails here with a RuntimeException rather than producing
        // NavArgs without a value.
        val args = ZalroRiaArgsAdapters.adapter().safeGet(bundle, "args")
            ?: throw RuntimeException("'args' argument is mandatory, but was not present!")
        return NavArgs(args)
    }

    fun createRoute(
            args: ZalroRiaArgs,
    ): Direction {
        return Direction(
            baseRoute + "/" + ZalroRiaArgsAdapters.adapter().serializeValue(args),
        )
    }

}
