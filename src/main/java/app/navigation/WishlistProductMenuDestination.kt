/*
 * Declares a bottom-sheet menu for one wishlist product, addressed by a product id and an
 * availability flag, both required path segments. argsFrom rebuilds NavArgs from the bundle and
 * throws if either value is missing. Content passes the values to WishlistProductMenu, whose
 * result navigator sends a WishlistProductMenuActionBundle back to the caller. buildRoute writes
 * the segments in the same order as route.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import app.wishlist4.WishlistProductMenu
import com.prirovan.app.presentation.wishlist.WishlistProductMenuActionBundle
import com.ramcosta.composedestinations.navargs.primitives.DestinationsBooleanNavType
import com.ramcosta.composedestinations.navargs.primitives.DestinationsLongNavType
import com.ramcosta.composedestinations.scope.resultBackNavigator
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.DestinationStyleBottomSheet
import com.ramcosta.composedestinations.spec.Direction

object WishlistProductMenuDestination : AppNavDestination<WishlistProductMenuDestination.NavArgs> {
    override val baseRoute: String = "wishlist_product_item_menu_sheet"
    override val route: String = "$baseRoute/{productId}/{isProductAvailable}"
    /**
     * DestinationStyleBottomSheet shows this destination as a bottom sheet instead of a full
     * screen.
     */
    override val style: DestinationStyle = DestinationStyleBottomSheet
    /**
     * Neither argument is nullable or given a default, so both segments must be present for the
     * route to match.
     */
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("productId") { type = DestinationsLongNavType },
            navArgument("isProductAvailable") { type = DestinationsBooleanNavType }
        )

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        val args = navArgs
        WishlistProductMenu(
            productId = args.productId,
            isAvailable = args.isProductAvailable,
            resultPusher = resultBackNavigator<WishlistProductMenuActionBundle>(),
        )
    }

    override fun argsFrom(bundle: Bundle?): NavArgs {
        // productId is checked first, so when both values are absent only the productId message is
        // thrown.
        val productId = DestinationsLongNavType.safeGet(bundle, "productId") ?: throw RuntimeException("'productId' argument is mandatory, but was not present!")
        val isProductAvailable = DestinationsBooleanNavType.safeGet(bundle, "isProductAvailable") ?: throw RuntimeException("'isProductAvailable' argument is mandatory, but was not present!")
        return NavArgs(
            productId = productId,
            isProductAvailable = isProductAvailable,
        )
    }

    /**
     * Path segments are matched by position, so the order here must follow route. For example,
     * buildRoute(7, false) gives the base route, a slash, the encoded 7, a slash, and the encoded
     * false.
     */
    fun buildRoute(productId: Long, isProductAvailable: Boolean): Direction {
        val sb = StringBuilder()
        sb.append(baseRoute)
        sb.append("/")
        sb.append(DestinationsLongNavType.serializeValue(productId))
        sb.append("/")
        sb.append(DestinationsBooleanNavType.serializeValue(isProductAvailable))
        return Direction(sb.toString())
    }

    /**
     * Both fields are non-null, which is why argsFrom throws instead of passing null through.
     */
    data class NavArgs(
        val productId: Long,
        val isProductAvailable: Boolean,
    )
}
