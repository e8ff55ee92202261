/*
 * Defines a bottom-sheet destination that shows delivery methods in a given currency and returns
 * the one the user picks. createRoute serializes both arguments into path segments, and the
 * navigation library parses them back using the types in the arguments list. argsFrom then
 * rebuilds NavArgs from the resulting bundle before Content renders the list.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import app.bundle.serializers.deliveryMethodListNavType
import app.delivery.renderDeliveryMethodList
import app.navigation.CheckoutDeliveryMethodDestination.NavArgs
import com.prirovan.core.data.CoreDeliveryMethod
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultBackNavigator
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.DestinationStyleBottomSheet
import com.ramcosta.composedestinations.spec.Direction
import java.util.ArrayList

object CheckoutDeliveryMethodDestination : NavDestination<NavArgs> {
    override val baseRoute = "checkout_delivery_method_sheet"

    data class NavArgs(
        val deliveryMethods: ArrayList<CoreDeliveryMethod>,
        val currency: String,
    )

    /**
     * Both arguments are required path segments, so createRoute must emit them in this same order.
     */
    override val routePattern = "$baseRoute/{deliveryMethods}/{currency}"

    /**
     * For example, createRoute(methods, "EUR") yields checkout_delivery_method_sheet/, then the
     * serialized list, a slash and the serialized currency. Each value goes through the same nav
     * type declared for it in arguments.
     */
    fun createRoute(deliveryMethods: ArrayList<CoreDeliveryMethod>, currency: String): Direction =
        Direction("$baseRoute/${deliveryMethodListNavType.serializeValue(deliveryMethods)}/${DestinationsStringNavType.serializeValue("currency", currency)}"
        )

    override val style: DestinationStyle = DestinationStyleBottomSheet

    /**
     * The registered route is the pattern with its placeholders, not a filled-in path.
     */
    override val route get() = routePattern

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("deliveryMethods") {
                type = deliveryMethodListNavType
            },
            navArgument("currency") {
                type = DestinationsStringNavType
            },
        )

    /**
     * Missing arguments get no default: if either one is absent from the bundle, a
     * RuntimeException naming it is thrown.
     */
    override fun argsFrom(bundle: Bundle?) = 
        with(bundle) {
            NavArgs(
                deliveryMethods = deliveryMethodListNavType.safeGet(this, "deliveryMethods")
                        ?: throw RuntimeException("'deliveryMethods' argument is mandatory, but was not present!"),
                currency = DestinationsStringNavType.safeGet(this, "currency")
                        ?: throw RuntimeException("'currency' argument is mandatory, but was not present!")
            )
    }

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        val args = navArgs
        // Sends the picked delivery method back to the previous screen
        val result = resultBackNavigator<CoreDeliveryMethod>()
        renderDeliveryMethodList(args.deliveryMethods, args.currency, result)
    }

}
