/*
 * Declares a bottom-sheet destination listing cart products, with the whole product list
 * serialized into one route path segment. createRoute writes the list through CartProductAdapters,
 * and the navigation library parses the {products} segment with the same adapter. argsFrom then
 * reads the list from the bundle, so all three must use the same key and adapter.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import app.bundle.serializers.CartProductAdapters
import app.checkout.cartsheet.CartProductsSheetContent
import com.prirovan.core.data.CoreCartProduct
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.DestinationStyleBottomSheet
import com.ramcosta.composedestinations.spec.Direction

object CartProductsSheet : ArgsScreenDestination<CartProductsSheet.NavArgs> {

    override val baseRoute: String = "cart_products_sheet"
    override val route: String = "$baseRoute/{products}"
    /**
     * The bottom-sheet style shows the content in a sheet over the current screen rather than as a
     * full page.
     */
    override val style: DestinationStyle = DestinationStyleBottomSheet
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("products") {
                type = CartProductAdapters.adapter()
            }
        )
    
    data class NavArgs(
            val products: ArrayList<CoreCartProduct>
    )

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        CartProductsSheetContent(
            products = navArgs.products,
        )
    }

    override fun argsFrom(bundle: Bundle?): NavArgs {
        // An absent list is an error, while an empty list passes through to the sheet unchanged.
        val products = CartProductAdapters.adapter().safeGet(bundle, "products")
            ?: throw RuntimeException("'products' argument is mandatory, but was not present!")
        return NavArgs(products)
    }

    fun createRoute(
            products: ArrayList<CoreCartProduct>,
    ): Direction {
        return Direction(
            baseRoute + "/" + CartProductAdapters.adapter().serializeValue(products),
        )
    }

}
