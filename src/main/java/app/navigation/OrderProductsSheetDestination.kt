/*
 * Declares a bottom-sheet destination that shows the products of an order from a required list of
 * order detail items. The list travels as a single path segment: createRoute() encodes it with
 * OrderDetailsItemAdapters, and argsFrom() decodes it from the "items" bundle key. Content() then
 * passes it to the sheet, which gets a navigator but no result channel.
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
import order.products.OrderProductsSheet

/**
 * Order products sheet destination
 */
object OrderProductsSheetDestination
    : ArgsScreenDestination<OrderProductsSheetDestination.NavArgs> {

    private const val ROUTE = "order_products_sheet"
    private const val ROUTE_PATTERN =
        "" + ROUTE + "/{items}"

    override val baseRoute: String = ROUTE

    override val route: String = ROUTE_PATTERN

    override val style: DestinationStyle = DestinationStyleBottomSheet

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("items") { type = OrderDetailsItemAdapters.adapter() },
        )

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        // Destructuring takes the first NavArgs component, so adding a field before items would
        // change what this picks up.
        val (items) = navArgs

        OrderProductsSheet(
            destinationsNavigator = destinationsNavigator,
            items = items
        )
    }

    override fun argsFrom(bundle: Bundle?): NavArgs = NavArgs(
        items = OrderDetailsItemAdapters.adapter().safeGet(
            bundle,
            "items",
        ) ?: throw RuntimeException("'items' argument is mandatory, but was not present!"),
    )

    data class NavArgs(
        val items: ArrayList<CoreOrderDetailsItem>,
    )

    // The whole list, empty or not, is encoded by the adapter into the one {items} segment after
    // order_products_sheet/.
    fun createRoute(
        items: ArrayList<CoreOrderDetailsItem>,
    ): Direction = Direction(
        baseRoute + "/" + OrderDetailsItemAdapters.adapter().serializeValue(items)
    )
}
