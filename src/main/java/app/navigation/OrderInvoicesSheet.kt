/*
 * Declares a bottom-sheet destination that receives a list of invoice strings and shows them
 * through OrderInvoicesSheet, which can send a String result back to the screen that opened it.
 * The whole list travels as a single route segment. DestinationsStringArrayListNavType encodes and
 * decodes it alike in createRoute, arguments and argsFrom.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.prirovan.app.presentation.dashboard.account.orders.details.OrderInvoicesSheet
import com.ramcosta.composedestinations.navargs.primitives.arraylist.DestinationsStringArrayListNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultBackNavigator
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.DestinationStyleBottomSheet
import com.ramcosta.composedestinations.spec.Direction

object OrderInvoicesSheet : ArgsScreenDestination<OrderInvoicesSheet.OrderInvoicesArgs> {

    override val baseRoute: String = "order_invoices_sheet"

    data class OrderInvoicesArgs(
        val invoices: ArrayList<String>,
    ) {
        override fun toString(): String = "NavArgs(invoices=$invoices)"
    }

    override val route: String = "$baseRoute/{invoices}"

    /**
     * Makes the navigation library present this destination as a bottom sheet rather than a full
     * screen.
     */
    override val style: DestinationStyle = DestinationStyleBottomSheet

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("invoices") { type = DestinationsStringArrayListNavType },
        )

    /**
     * Without the invoices key there are no args to build, so the call throws instead of falling
     * back to an empty list.
     */
    override fun argsFrom(bundle: Bundle?): OrderInvoicesArgs {
        val invoices: ArrayList<String> = DestinationsStringArrayListNavType.safeGet(bundle, "invoices")
            ?: throw RuntimeException("'invoices' argument is mandatory, but was not present!")
        return OrderInvoicesArgs(
            invoices = invoices,
        )
    }

    @Composable
    override fun DestinationScope<OrderInvoicesArgs>.Content() {
        val args = navArgs
        val invoices = args.invoices
        val hostNavController = navController
        // Typed to String, so the sheet can return one string value to the destination that opened
        // it.
        val completion = resultBackNavigator<String>()
        OrderInvoicesSheet(
            invoices,
            hostNavController,
            completion,
        )
    }

    fun createRoute(
        invoices: ArrayList<String>,
    ): Direction = Direction(
        "$baseRoute/${DestinationsStringArrayListNavType.serializeValue(invoices)}"
    )
}
