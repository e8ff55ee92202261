package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import app.bundle.serializers.OrderDetailsItemAdapters
import com.prirovan.core.data.CoreOrderDetailsItem
import order.products.CartProductsSheet

/**
 * Order products sheet destination
 */
object OrderProductsSheetDestination
    : NavDestination<OrderProductsSheetDestination.NavArgs> {

    private const val ROUTE = "order_products_sheet"
    // The whole item list travels as one path segment under "{items}". It must match the key read
    // in j().
    private const val ROUTE_PATTERN =
        "" + ROUTE + "/{items}"

    override fun l(): String = ROUTE

    override fun a(): String = ROUTE_PATTERN

    override fun e(): tk.c_2 = tk.d_2.a

    override val arguments: List<h4.e_2>
        get() = listOf(
            h4.f_2.a("items") { d(OrderDetailsItemAdapters.adapter) },
        )

    @Composable
    override fun sk.b_2<NavArgs>.k() {
        val (items) = g()

        CartProductsSheet(
            onBack = e(),
            items = items
        )
    }

    // Only a null result throws, so a list that decodes to empty is passed on.
    override fun j(bundle: Bundle?): NavArgs = NavArgs(
        items = OrderDetailsItemAdapters.adapter.i(
            bundle,
            "items",
        ) ?: throw RuntimeException("'items' argument is mandatory, but was not present!"),
    )

    data class NavArgs(
        val items: ArrayList<CoreOrderDetailsItem>,
    )

    // Emits the route ROUTE_PATTERN expects: the route plus the adapter-encoded list.
    fun createRoute(
        items: ArrayList<CoreOrderDetailsItem>,
    ): tk.g_2 = tk.j_2.a(
        l() + "/" + OrderDetailsItemAdapters.adapter.n(items)
    )
}
