/*
 * Declares the bottom-sheet navigation destination that takes a maximum quantity and a cart entry
 * id through its route and shows the quantity input for them. Callers build a Direction with
 * createRoute, which writes both values into the path. On arrival, argsFrom reads them back from
 * the Bundle as NavArgs. Content then hands them, together with a result navigator typed to
 * CartProductQuantityResult, to the input composable so it can return its answer to the previous
 * screen.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.prirovan.app.presentation.dashboard.cart.subscreens.CartProductQuantityResult
import com.ramcosta.composedestinations.navargs.primitives.DestinationsIntNavType
import com.ramcosta.composedestinations.navargs.primitives.DestinationsLongNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultBackNavigator
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.DestinationStyleBottomSheet
import com.ramcosta.composedestinations.spec.Direction

object CartProductQuantitySheetDestination : ArgsScreenDestination<CartProductQuantitySheetDestination.NavArgs> {
    override val baseRoute: String = "cart_product_quantity_sheet"
    /**
     * The placeholder names must match the navArgument names below, because the navigation library
     * fills each argument from the path segment in that position.
     */
    override val routePattern: String = "$baseRoute/{maxQuantity}/{productCartId}"
    override val route: String get() = routePattern
    override val style: DestinationStyle = DestinationStyleBottomSheet
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("maxQuantity") {
                type = DestinationsIntNavType
            },
            navArgument("productCartId") {
                type = DestinationsLongNavType
            }
        )
    data class NavArgs(
        val maxQuantity: Int,
        val productCartId: Long,
    )
    /**
     * Both values are mandatory. A missing key makes safeGet return null, and the let turns that
     * into a RuntimeException that names the argument.
     */
    override fun argsFrom(bundle: Bundle?): NavArgs {
        return NavArgs(
            maxQuantity =
                DestinationsIntNavType.safeGet(bundle, "maxQuantity")
                    .let {
                        if (it != null) {
                            it
                        } else {
                            throw java.lang.RuntimeException("'maxQuantity' argument is mandatory, but was not present!")
                        }
                    },
            productCartId =
                DestinationsLongNavType.safeGet(bundle, "productCartId")
                    .let {
                        if (it != null) {
                            it
                        } else {
                            throw java.lang.RuntimeException("'productCartId' argument is mandatory, but was not present!")
                        }
                    },
        )
    }
    /**
     * Builds the concrete route in the same segment order as routePattern. For example,
     * maxQuantity 5 and productCartId 42 give cart_product_quantity_sheet/5/42.
     */
    fun createRoute(maxQuantity: Int, productCartId: Long): Direction {
        return Direction(
            "$baseRoute/${DestinationsIntNavType.serializeValue(maxQuantity)}/${DestinationsLongNavType.serializeValue(productCartId)}",
        )
    }
    @Composable
    @Suppress(
        "ComposeModifierMissing",
        "ComposeModifierWithoutDefault",
    )
    override fun DestinationScope<NavArgs>.Content() {
        val args = navArgs
        val maxQuantity = args.maxQuantity
        val productCartId = args.productCartId
        // Results sent through this navigator are delivered back to the screen that opened the
        // sheet, typed as CartProductQuantityResult.
        val androidResultPusher =
            resultBackNavigator<CartProductQuantityResult>()
        app.cart.ui2.CartProductQuantityInput(
            maxQuantity,
            productCartId,
            androidResultPusher,
        )
    }
}
