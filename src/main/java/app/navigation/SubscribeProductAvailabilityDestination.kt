/*
 * Routes to EmailScreen for a given product and size, carrying both as mandatory path arguments.
 * invoke serializes the two objects through their adapters into the path, and argsFrom
 * deserializes them with the same adapters. Content passes them on with a Boolean result
 * navigator, the destinations navigator and a SnackbarManager from the scope.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.navArgument
import app.bundle.serializers.ProductDetailsAdapters
import app.bundle.serializers.ProductSizeAdapters
import app.product.detail.EmailScreen
import app.ui.theme2.SnackbarManager
import com.prirovan.core.data.CoreProductDetails
import com.prirovan.core.data.CoreProductSize
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultBackNavigator

object SubscribeProductAvailabilityDestination :
    ArgsDestination<SubscribeProductAvailabilityDestination.NavArgs> {

    override val baseRoute = "subscribe_product_availability_screen"

    /**
     * The order here, product then size, must match the order in which invoke writes the two
     * segments.
     */
    override val route = "$baseRoute/{product}/{size}"

    override val arguments
        get() = listOf(
            navArgument("product") {
                type = ProductDetailsAdapters.adapter()
            },
            navArgument("size") {
                type = ProductSizeAdapters.adapter()
            }
        )

    operator fun invoke(product: CoreProductDetails, size: CoreProductSize): Direction =
        Direction(
            baseRoute + "/" + ProductDetailsAdapters.adapter().serializeValue(product) +
                "/" + ProductSizeAdapters.adapter().serializeValue(size)
        )

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        val scopeResolver = buildDependencies()
        val args = navArgs
        // The screen sends a Boolean back to the previous destination through this navigator.
        val resultReceiver = resultBackNavigator<Boolean>()
        val resolver = scopeResolver.require<SnackbarManager>()

        EmailScreen(
            product = args.product,
            size = args.size,
            resultPusher = resultReceiver,
            destinationsNavigator = destinationsNavigator,
            snackbarHandler = resolver
        )
    }

    override fun argsFrom(bundle: Bundle?): NavArgs {
        val product = ProductDetailsAdapters.adapter().safeGet(bundle, "product")
            ?: throw RuntimeException("'product' argument is mandatory, but was not present!")
        // Each argument is checked on its own, so the exception names the first one found missing,
        // product before size.
        val size = ProductSizeAdapters.adapter().safeGet(bundle, "size")
            ?: throw RuntimeException("'size' argument is mandatory, but was not present!")
        return NavArgs(product, size)
    }

    data class NavArgs(
        val product: CoreProductDetails,
        val size: CoreProductSize
    )
}
