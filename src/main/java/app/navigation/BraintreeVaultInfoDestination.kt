package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import app.braintree.AccountEmailText
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import tk.c_2
import tk.d_2
import com.ramcosta.composedestinations.spec.Direction

object BraintreeVaultInfoDestination : NavDestination<BraintreeVaultInfoDestination.NavArgs> {

    override val route = "braintree_paypal_vault_info_sheet"

    /**
     * The e-mail text is the only argument and sits in a path segment, so it is mandatory.
     */
    override val routePattern: String =
        "$route/{accountEmailText}"

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        // This destination reads no dependencies or navigator; it only shows the passed text.
        val accountEmailText = navArgs.accountEmailText

        AccountEmailText(
            accountEmail = accountEmailText,
        )
    }

    override fun parseArgs(bundle: Bundle?) = NavArgs(
        accountEmailText = DestinationsStringNavType.safeGet(bundle, "accountEmailText")
            ?: throw RuntimeException("'accountEmailText' argument is mandatory, but was not present!")
    )

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("accountEmailText") {
                type = DestinationsStringNavType
            },
        )

    /**
     * Unlike the other destinations here, this one overrides deepLink.
     */
    override val deepLink: c_2 = d_2.a

    fun buildRoute(
        accountEmailText: String
    ) = Direction(buildString {
        append(route).append("/")
        // The text goes through the string adapter with its argument name rather than being
        // appended raw. That name must match the routePattern placeholder.
        append(DestinationsStringNavType.serializeValue("accountEmailText", accountEmailText))
    })

    data class NavArgs(
        val accountEmailText: String,
    )
}
