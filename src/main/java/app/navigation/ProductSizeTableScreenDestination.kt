/*
 * Declares the destination for ProductSizeTableScreen, which receives a list of size table
 * sections and can send a Boolean result back to the previous screen. The list travels in the
 * route as one segment encoded by the type from ProductSizeTableSectionAdapters.adapter().
 * arguments, argsFrom and buildRoute each call adapter(), so encoding and decoding go through that
 * same type. Content passes the decoded list, together with a result back navigator, to the
 * screen.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import app.bundle.serializers.ProductSizeTableSectionAdapters
import com.prirovan.app.presentation.product.sizetable.ProductSizeTableScreen
import com.prirovan.core.data.CoreProductSizeTableSection
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultBackNavigator
import com.ramcosta.composedestinations.spec.Direction

object ProductSizeTableScreenDestination : NavDestination<ProductSizeTableScreenDestination.NavArgs> {

    override val baseRoute: String = "product_size_table_screen"
    /**
     * The whole list of size table sections is encoded into one path segment by
     * ProductSizeTableSectionAdapters.adapter(), which argsFrom must also use to read it back.
     */
    override val routePattern: String = "$baseRoute/{sizeTables}"

    override val route: String
        get() = routePattern

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("sizeTables") {
                // adapter() is called on every read of arguments. The type it returns decides how
                // the list is parsed from the route.
                type = ProductSizeTableSectionAdapters.adapter()
            },
        )

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        // The list is typed as ArrayList, the concrete type the adapter reads and writes.
        val sizeTables: ArrayList<CoreProductSizeTableSection> = navArgs.sizeTables

        // Boxed Boolean class, as used for the result type
        val resultSender = resultBackNavigator<Boolean>()
        // Results sent through resultSender reach a resultRecipient for this destination with a
        // Boolean type on the previous back stack entry.
        ProductSizeTableScreen(
            sizeTables = sizeTables,
            resultPusher = resultSender
        )
    }

    override fun argsFrom(bundle: Bundle?): NavArgs {
        val sizeTables: ArrayList<CoreProductSizeTableSection>? =
            ProductSizeTableSectionAdapters.adapter().safeGet(bundle, "sizeTables")
        // Without the list there is nothing to show, so a missing argument throws instead of
        // producing NavArgs.
        if (sizeTables == null) {
            throw RuntimeException("'sizeTables' argument is mandatory, but was not present!")
        }
        return NavArgs(sizeTables = sizeTables)
    }

    data class NavArgs(val sizeTables: ArrayList<CoreProductSizeTableSection>)

    /**
     * The caller's list is encoded into the single {sizeTables} segment. Any change to the
     * adapter's format therefore affects both this method and argsFrom.
     */
    fun buildRoute(sizeTables: ArrayList<CoreProductSizeTableSection>): Direction {
        val sizeTablesValue =
            ProductSizeTableSectionAdapters.adapter().serializeValue(sizeTables)
        return Direction("$baseRoute/$sizeTablesValue")
    }
}
