/*
 * Declares a destination that carries a whole CoreProductInstructions object as its single path
 * argument. invoke encodes the object with ProductInstructionsAdapters.adapter(). The same adapter
 * is declared as the argument's nav type so the library can decode it, and argsFrom reads the
 * value back from the Bundle into NavArgs. Content then hands the decoded instructions and the
 * scope's navigator to ProductMaintenanceScreen.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.navArgument
import app.bundle.serializers.ProductInstructionsAdapters
import app.product.detail.ProductMaintenanceScreen
import com.prirovan.core.data.CoreProductInstructions
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

object ProductMaintenanceRoute : NavDestination<ProductMaintenanceRoute.NavArgs> {

    override val baseRoute = "product_maintenance_screen"

    override val route = "$baseRoute/{instructions}"

    override val arguments get() = listOf(
        navArgument("instructions") {
            type = ProductInstructionsAdapters.adapter()
        }
    )

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        ProductMaintenanceScreen(
            productInstructions = navArgs.instructions,
            navigator = destinationsNavigator
        )
    }

    override fun argsFrom(bundle: Bundle?): NavArgs {
        // adapter() is called again at each use. The key "instructions" must match both the route
        // placeholder and the navArgument name, and a null result throws RuntimeException.
        val instructions = ProductInstructionsAdapters.adapter().safeGet(bundle, "instructions")
            ?: throw RuntimeException("'instructions' argument is mandatory, but was not present!")
        return NavArgs(instructions = instructions)
    }

    operator fun invoke(instructions: CoreProductInstructions): Direction {
        // The whole instructions object is serialized into the route path, so it must round-trip
        // through ProductInstructionsAdapters.adapter().
        return Direction("$baseRoute/${ProductInstructionsAdapters.adapter().serializeValue(instructions)}")
    }

    data class NavArgs(
        val instructions: CoreProductInstructions
    )
}
