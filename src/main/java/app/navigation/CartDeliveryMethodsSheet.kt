/*
 * Declares a bottom-sheet destination that renders the delivery methods for a whole CoreCart. The
 * cart travels as a single path segment produced by coreCartNavType, so buildRoute and argsFrom
 * must both go through that same type to encode and decode it. Content reads the decoded cart from
 * navArgs and passes it to renderCartDeliveryMethods.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import app.bundle.serializers.coreCartNavType
import app.delivery.renderCartDeliveryMethods
import com.prirovan.core.data.CoreCart
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.DestinationStyleBottomSheet
import com.ramcosta.composedestinations.spec.Direction

object CartDeliveryMethodsSheet : NavDestination<CartDeliveryMethodsSheet.NavArgs> {
    override val baseRoute: String = "cart_delivery_methods_sheet"
    override val routePattern: String = "$baseRoute/{cart}"
    /**
     * Setting the style to DestinationStyleBottomSheet makes the host show this destination as a
     * bottom sheet instead of a full screen.
     */
    override val style: DestinationStyle = DestinationStyleBottomSheet

    override val route: String
        get() = routePattern

    override val arguments: List<NamedNavArgument>
        get() = listOf(navArgument("cart") {
            type = coreCartNavType
        })

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        val cart: CoreCart = navArgs.cart
        renderCartDeliveryMethods(cart = cart)
    }

    /**
     * The cart is mandatory. If coreCartNavType finds nothing under "cart", this throws instead of
     * building NavArgs.
     */
    override fun argsFrom(bundle: Bundle?): NavArgs {
        val cart: CoreCart? = coreCartNavType.safeGet(bundle, "cart")
        if (cart == null) {
            throw RuntimeException("'cart' argument is mandatory, but was not present!")
        }
        return NavArgs(cart = cart)
    }

    data class NavArgs(val cart: CoreCart)

    /**
     * The encoded cart becomes the only segment after the base route, matching the {cart}
     * placeholder.
     */
    fun buildRoute(cart: CoreCart): Direction {
        val cartValue = coreCartNavType.serializeValue(cart)
        return Direction("$baseRoute/$cartValue")
    }
}
