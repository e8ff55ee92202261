/*
 * Declares a bottom-sheet navigation destination whose route carries a list of order detail items.
 * createRoute serializes the list into the route path and the items argument decodes it with the
 * same adapter. argsFrom then rebuilds NavArgs from the bundle, and Content hands the items to the
 * sheet UI.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import app.bundle.serializers.OrderDetailsItemAdapters
import com.prirovan.core.data.CoreOrderDetailsItem
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.DestinationStyleBottomSheet
import com.ramcosta.composedestinations.spec.Direction

object OrderShortenedSheetDestination : ArgsScreenDestination<OrderShortenedSheetDestination.NavArgs> {
    override val baseRoute: String = "order_shortened_sheet"
    /**
     * The items key must match in the pattern, the argument list and argsFrom; if it is
     * renamed in only one place, the list never reaches the sheet.
     */
    override val route: String = "$baseRoute/{items}"
    /**
     * Makes this destination open as a bottom sheet rather than as a full screen.
     */
    override val style: DestinationStyle = DestinationStyleBottomSheet
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("items") {
                // createRoute encodes with this same adapter, so the encoding and the decoding
                // must stay in step.
                type = OrderDetailsItemAdapters.adapter()
            }
        )
    data class NavArgs(
        val items: ArrayList<CoreOrderDetailsItem>,
    )
    override fun argsFrom(bundle: Bundle?): NavArgs {
        return NavArgs(
            items =
                OrderDetailsItemAdapters.adapter().safeGet(bundle, "items")
                    .let {
                        if (it != null) {
                            it
                        } else {
                            // A null result from safeGet throws here instead of opening an empty
                            // sheet.
                            throw java.lang.RuntimeException("'items' argument is mandatory, but was not present!")
                        }
                    },
        )
    }
    fun createRoute(items: ArrayList<CoreOrderDetailsItem>): Direction {
        return Direction(
            "$baseRoute/${OrderDetailsItemAdapters.adapter().serializeValue(items)}",
        )
    }
    @Composable
    @Suppress(
        "ComposeModifierMissing",
        "ComposeModifierWithoutDefault",
    )
    override fun DestinationScope<NavArgs>.Content() {
        val items = navArgs.items
        app.ui.order.CartProductsSheetContent(destinationsNavigator, items)
    }
}
