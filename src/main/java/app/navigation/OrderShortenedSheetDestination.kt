package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import app.bundle.serializers.OrderDetailsItemAdapters
import com.prirovan.core.data.CoreOrderDetailsItem

object OrderShortenedSheetDestination : ScreenDestination<OrderShortenedSheetDestination.NavArgs> {
    override val routeName: String = "order_shortened_sheet"
    /**
     * The items key must match in the pattern, the argument list and parseArguments; if it is
     * renamed in only one place, the list never reaches the sheet.
     */
    override val routePattern: String = "$routeName/{items}"
    override val presentation: tk.c_2 = tk.d_2.a
    override val arguments: List<h4.e_2>
        get() = listOf(
            h4.f_2.a("items") {
                d(OrderDetailsItemAdapters.adapter)
            }
        )
    data class NavArgs(
        val items: ArrayList<CoreOrderDetailsItem>,
    )
    override fun parseArguments(bundle: Bundle?): NavArgs {
        return NavArgs(
            items =
                OrderDetailsItemAdapters.adapter.i(bundle, "items")
                    .let {
                        if (it != null) {
                            it
                        } else {
                            // A missing items entry throws at open time instead of yielding an
                            // empty list.
                            throw java.lang.RuntimeException("'items' argument is mandatory, but was not present!")
                        }
                    },
        )
    }
    fun createRoute(items: ArrayList<CoreOrderDetailsItem>): tk.g_2 {
        return tk.j_2.a(
            "$routeName/${OrderDetailsItemAdapters.adapter.n(items)}",
        )
    }
    @Composable
    @Suppress(
        "ComposeModifierMissing",
        "ComposeModifierWithoutDefault",
    )
    override fun sk.b_2<NavArgs>.Content() {
        val items = g().items
        app.ui.order.CartProductsSheetContent(e(), items)
    }
}
