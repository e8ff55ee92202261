/*
 * Registers a navigation destination that carries a single ZalroRiaArgs value and shows
 * ZalroRiaScreen with it. asRoute turns the value into a route string through
 * ZalroRiaArgsAdapters. The arguments list tells the navigation graph to parse the {args}
 * placeholder with that same adapter, and argsFrom reads the value back out of the Bundle. Content
 * collects the decoded args, the navigator, a SnackbarManager and a result navigator typed to
 * ZalroRiaNavResult, and hands them to the screen so it can send a ZalroRiaNavResult back to the
 * destination that opened it.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import agreements.ZalroRiaScreen
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import app.bundle.serializers.ZalroRiaArgsAdapters
import app.ui.theme2.SnackbarManager
import com.prirovan.app.presentation.dashboard.start.agreements.base.ZalroRiaArgs
import com.prirovan.app.presentation.dashboard.start.agreements.base.ZalroRiaNavResult
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultBackNavigator
import com.ramcosta.composedestinations.spec.Direction

object AcceptPrivacyPolicyDestination : ArgsScreenDestination<AcceptPrivacyPolicyDestination.NavArgs> {
    override val baseRoute: String = "accept_privacy_policy_screen"

    /**
     * The whole ZalroRiaArgs object travels as one path segment. asRoute and decodeArgs
     * must use the same adapter for it to decode.
     */
    override val route: String = buildString {
        append("${baseRoute}/")
        append("{args}")
    }

    data class NavArgs(val args: ZalroRiaArgs)

    override val arguments: List<NamedNavArgument> get() {
        return listOf(
            navArgument("args") {
                type = ZalroRiaArgsAdapters.adapter()
            }
        )
    }

    override fun argsFrom(bundle: Bundle?): NavArgs {
        // No default is declared for args, so a Bundle without it ends in a RuntimeException
        // instead of a NavArgs with missing data.
        val args: ZalroRiaArgs = ZalroRiaArgsAdapters.adapter().safeGet(bundle, "args") ?: throw RuntimeException("'args' argument is mandatory, but was not present!")
        return NavArgs(args = args)
    }

    fun asRoute(args: ZalroRiaArgs): Direction {
        return Direction("$baseRoute/${ZalroRiaArgsAdapters.adapter().serializeValue(args)}")
    }

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        val dependencies = buildDependencies()
        val args: ZalroRiaArgs = navArgs.args
        val navigationNavigator = destinationsNavigator
        // require expects a SnackbarManager among the dependencies built at the top of Content.
        val snackbarManager = dependencies.require<SnackbarManager>()
        val resultBackNavigator = resultBackNavigator<ZalroRiaNavResult>()

        ZalroRiaScreen(
            args = args,
            destinationsNavigator = navigationNavigator,
            snackbarHandler = snackbarManager,
            zalroRiaResultPusher = resultBackNavigator
        )
    }
}
