/*
 * Declares the checkout summary success destination with one mandatory boolean path argument and
 * shows CheckoutSummaryScreen for it. invoke serializes the flag into the path, argsFrom reads it
 * back from the Bundle, and Content passes it to the screen as isOrdersFlow together with the
 * navController.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.navArgument
import app.checkout3.CheckoutSummaryScreen
import com.ramcosta.composedestinations.navargs.primitives.DestinationsBooleanNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

object CheckoutSummarySuccessDestination :
    ArgsDestination<CheckoutSummarySuccessDestination.NavArgs> {

    override val baseRoute = "checkout_summary_success_screen"

    /**
     * The flag is a path segment, so a Direction without it does not match this route.
     */
    override val route = "$baseRoute/{cashOnDelivery}"

    override val arguments
        get() = listOf(
            navArgument("cashOnDelivery") {
                type = DestinationsBooleanNavType
            }
        )

    operator fun invoke(cashOnDelivery: Boolean): Direction =
        Direction(baseRoute + "/" + DestinationsBooleanNavType.serializeValue(cashOnDelivery))

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        val args = navArgs

        CheckoutSummaryScreen(
            isOrdersFlow = args.cashOnDelivery,
            navController = navController,
        )
    }

    override fun argsFrom(bundle: Bundle?): NavArgs {
        // A missing flag throws instead of falling back to a default, because NavArgs holds a
        // non-null Boolean.
        val cashOnDelivery = DestinationsBooleanNavType.safeGet(bundle, "cashOnDelivery")
            ?: throw RuntimeException("'cashOnDelivery' argument is mandatory, but was not present!")
        return NavArgs(cashOnDelivery)
    }

    data class NavArgs(val cashOnDelivery: Boolean)
}
