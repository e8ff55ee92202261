/*
 * Shows a size picker as a bottom sheet for one product, optionally with low-stock data. The
 * picked result goes back to the caller through a result back navigator typed to
 * ProductWithSizeBundle. buildRoute, the arguments list and argsFrom must use the same keys,
 * "product" and "lowStock", for the round trip through the route to work.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import app.bundle.serializers.PdpLowStockAdapters
import app.bundle.serializers.ProductDetailsAdapters
import com.prirovan.app.domain.product.ProductWithSizeBundle
import com.prirovan.app.presentation.product.ProductSelectSizeSheet
import com.prirovan.core.data.CorePdpLowStock
import com.prirovan.core.data.CoreProductDetails
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultBackNavigator
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.DestinationStyleBottomSheet
import com.ramcosta.composedestinations.spec.Direction

object ProductSelectSizeDestination : ArgsScreenDestination<ProductSelectSizeDestination.NavArgs> {
    private const val ROUTE = "product_select_size_sheet"
    /**
     * The product is a required path segment, and lowStock is an optional query parameter.
     */
    private const val ROUTE_PATTERN = "product_select_size_sheet/{product}?lowStock={lowStock}"

    override val baseRoute: String get() = ROUTE
    override val route: String get() = ROUTE_PATTERN

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("product") { type = ProductDetailsAdapters.adapter() },
            navArgument("lowStock") {
                // The type is nullable with a null default, so a route built without stock data
                // still matches and yields null.
                type = PdpLowStockAdapters.adapter()
                nullable = true
                defaultValue = null
            }
        )

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        // The sheet's low-stock parameter is called stock, while the route key and the NavArgs
        // field are called lowStock.
        val arguments = navArgs
        ProductSelectSizeSheet(
            product = arguments.product,
            stock = arguments.lowStock,
            resultPusher = resultBackNavigator<ProductWithSizeBundle>()
        )
    }

    /**
     * A bundle without "product" throws a RuntimeException, while a missing "lowStock" just leaves
     * it null.
     */
    override fun argsFrom(bundle: Bundle?): NavArgs {
        return NavArgs(
            product = ProductDetailsAdapters.adapter().safeGet(bundle, "product") ?: throw RuntimeException("'product' argument is mandatory, but was not present!"),
            lowStock = PdpLowStockAdapters.adapter().safeGet(bundle, "lowStock")
        )
    }

    /**
     * This style makes the navigation host show the destination as a bottom sheet instead of a
     * full screen.
     */
    override val style: DestinationStyle = DestinationStyleBottomSheet

    data class NavArgs(
        val product: CoreProductDetails,
        val lowStock: CorePdpLowStock? = null,
    )

    // Fills the route pattern with the serialized arguments.
    fun buildRoute(product: CoreProductDetails, stock: CorePdpLowStock? = null): Direction {
        /**
         * The parameter named stock is written under the query key lowStock. The key is always
         * present, and a null value is encoded by the adapter.
         */
        return Direction("$baseRoute/${ProductDetailsAdapters.adapter().serializeValue(product)}?lowStock=${PdpLowStockAdapters.adapter().serializeValue(stock)}")
    }
}
