/*
 * Describes a bottom-sheet navigation destination that carries one required string, an account
 * email text, and shows it with AccountEmailText. buildRoute writes the string into the route's
 * only path segment. The navigation library parses it back using the arguments list, and argsFrom
 * turns the resulting bundle into NavArgs, which Content reads.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import app.payment.checkout.AccountEmailText
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.DestinationStyleBottomSheet
import com.ramcosta.composedestinations.spec.Direction

object BraintreeVaultInfoDestination : NavDestination<BraintreeVaultInfoDestination.NavArgs> {

    override val baseRoute = "braintree_paypal_vault_info_sheet"

    /**
     * The {accountEmailText} placeholder must match the name used in arguments, argsFrom and
     * buildRoute, or the value will not be found in the bundle.
     */
    override val routePattern: String =
        "$baseRoute/{accountEmailText}"

    override val route get() = routePattern

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        val accountEmailText = navArgs.accountEmailText

        AccountEmailText(
            accountEmailText = accountEmailText,
        )
    }

    /**
     * Throws when the string is missing, because NavArgs has no default for it and the route
     * cannot be shown without it.
     */
    override fun argsFrom(bundle: Bundle?) = NavArgs(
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
     * Shown as a bottom sheet.
     */
    override val style: DestinationStyle = DestinationStyleBottomSheet

    fun buildRoute(
        accountEmailText: String
    ) = Direction(buildString {
        append(baseRoute).append("/")
        append(DestinationsStringNavType.serializeValue("accountEmailText", accountEmailText))
    })

    data class NavArgs(
        val accountEmailText: String,
    )
}
