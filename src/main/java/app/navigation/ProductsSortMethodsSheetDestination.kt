/*
 * Declares the bottom-sheet destination listing product sort methods, which are passed as a list
 * of filter items. createRoute serializes the list into the path with the adapter from
 * ShopProductsFiltersItemAdapters. argsFrom restores it from the Bundle and fails when it is
 * absent, and Content gives the list to ProductsSortMethods along with a result navigator. The
 * argument is a list but the result type is a single CoreShopProductsFiltersItem, so the sheet
 * returns one item to its caller.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import app.bundle.serializers.ShopProductsFiltersItemAdapters
import com.prirovan.core.data.CoreShopProductsFiltersItem
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultBackNavigator
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.DestinationStyleBottomSheet
import com.ramcosta.composedestinations.spec.Direction

object ProductsSortMethodsSheetDestination : ArgsScreenDestination<ProductsSortMethodsSheetDestination.NavArgs> {
    override val baseRoute: String = "products_sort_methods_sheet"
    override val route: String = "$baseRoute/{sortMethods}"
    override val style: DestinationStyle = DestinationStyleBottomSheet
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("sortMethods") {
                type = ShopProductsFiltersItemAdapters.adapter()
            }
        )
    data class NavArgs(
        val sortMethods: ArrayList<CoreShopProductsFiltersItem>,
    )
    /**
     * A missing sortMethods entry makes safeGet yield null, which the let converts into a
     * RuntimeException naming the argument.
     */
    override fun argsFrom(bundle: Bundle?): NavArgs {
        return NavArgs(
            sortMethods =
                ShopProductsFiltersItemAdapters.adapter().safeGet(bundle, "sortMethods")
                    .let {
                        if (it != null) {
                            it
                        } else {
                            throw java.lang.RuntimeException("'sortMethods' argument is mandatory, but was not present!")
                        }
                    },
        )
    }
    /**
     * The whole list becomes one path segment, matching the single placeholder in route.
     */
    fun createRoute(sortMethods: ArrayList<CoreShopProductsFiltersItem>): Direction {
        return Direction(
            "$baseRoute/${ShopProductsFiltersItemAdapters.adapter().serializeValue(sortMethods)}",
        )
    }
    @Composable
    @Suppress(
        "ComposeModifierMissing",
        "ComposeModifierWithoutDefault",
    )
    override fun DestinationScope<NavArgs>.Content() {
        val sortMethods = navArgs.sortMethods
        val androidResultPusher =
            resultBackNavigator<CoreShopProductsFiltersItem>()
        app.category.ProductsSortMethods(
            sortMethods,
            androidResultPusher,
        )
    }
}
