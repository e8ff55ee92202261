package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import agreements.ZalroRiaScreen
import app.navtype.zalroRiaArgsAdapter
import app.ui.theme2.SnackbarManager
import com.prirovan.app.presentation.dashboard.start.agreements.base.ZalroRiaArgs
import com.prirovan.app.presentation.dashboard.start.agreements.base.ZalroRiaNavResult
import destination.scope.b_2

object AcceptPrivacyPolicyDestination : ScreenDestination<AcceptPrivacyPolicyDestination.NavArgs> {
    override val name: String = "accept_privacy_policy_screen"

    /**
     * The whole ZalroRiaArgs object travels as one path segment. asRoute and decodeArgs
     * must use the same adapter for it to decode.
     */
    override val route: String = buildString {
        append("${name}/")
        append("{args}")
    }

    data class NavArgs(val args: ZalroRiaArgs)

    override fun getArguments(): List<h4.e_2> {
        return listOf(
            h4.f_2.a("args") {
                d(zalroRiaArgsAdapter())
            }
        )
    }

    override fun decodeArgs(bundle: Bundle?): NavArgs {
        // Missing args throw, because there is no sensible default agreement set.
        val args: ZalroRiaArgs = (zalroRiaArgsAdapter().i(bundle, "args") as ZalroRiaArgs?) ?: throw RuntimeException("'args' argument is mandatory, but was not present!")
        return NavArgs(args = args)
    }

    fun asRoute(args: ZalroRiaArgs): tk.g_2 {
        return tk.j_2.a("$name/${zalroRiaArgsAdapter().m(args)}")
    }

    @Composable
    override fun b_2<NavArgs>.Content() {
        val dependencies = h()
        val args: ZalroRiaArgs = g().args
        val navigationNavigator = e()
        // The non-null cast throws if the lookup returns null or a different type.
        val snackbarManager = (dependencies as qk.c_2).f(SnackbarManager::class, false) as SnackbarManager
        val resultBackNavigator = rk.d_2.b(d(), ZalroRiaNavResult::class.java, c(), a())

        ZalroRiaScreen(
            destinationArgs = args,
            navigator = navigationNavigator,
            snackbarManager = snackbarManager,
            navResultPusher = resultBackNavigator
        )
    }
}
