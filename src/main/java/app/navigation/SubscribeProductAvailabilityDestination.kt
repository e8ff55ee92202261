package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.navArgument
import app.bundle.serializers.productDetailsNavType
import app.bundle.serializers.productSizeNavType
import app.product.detail.EmailScreen
import app.ui.theme2.SnackbarManager
import com.prirovan.core.data.CoreProductDetails
import com.prirovan.core.data.CoreProductSize
import com.ramcosta.composedestinations.spec.Direction
import dependency.get
import com.ramcosta.composedestinations.scope.DestinationScope
import result.resultBackNavigator

object SubscribeProductAvailabilityDestination :
    ArgsDestination<SubscribeProductAvailabilityDestination.NavArgs> {

    override val baseRoute = "subscribe_product_availability_screen"

    /**
     * Two path segments whose order must match invoke; both names must match the navArguments and
     * argsFrom keys.
     */
    override val route = "$baseRoute/{product}/{size}"

    override val arguments
        get() = listOf(
            navArgument("product") {
                type = productDetailsNavType
            },
            navArgument("size") {
                type = productSizeNavType
            }
        )

    /**
     * Product goes first and size second, each serialized by the same NavType that argsFrom later
     * reads it with.
     */
    operator fun invoke(product: CoreProductDetails, size: CoreProductSize): Direction =
        Direction(
            baseRoute + "/" + productDetailsNavType.serializeValue(product) +
                "/" + productSizeNavType.serializeValue(size)
        )

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        val scopeResolver = this.scopeResolver
        val args = this.args
        // The caller receives a Boolean result when this screen navigates back.
        val resultReceiver = resultBackNavigator<Boolean>()
        val resolver = scopeResolver.get<SnackbarManager>()

        EmailScreen(
            productDetails = args.product,
            size = args.size,
            resultReceiver = resultReceiver,
            dashboardNavigator = navigator,
            snackbarManager = resolver
        )
    }

    /**
     * Both arguments are mandatory, and product is checked first, so a bundle missing both reports
     * product.
     */
    override fun argsFrom(bundle: Bundle?): NavArgs {
        val product = productDetailsNavType.get(bundle, "product")
            ?: throw RuntimeException("'product' argument is mandatory, but was not present!")
        val size = productSizeNavType.get(bundle, "size")
            ?: throw RuntimeException("'size' argument is mandatory, but was not present!")
        return NavArgs(product, size)
    }

    data class NavArgs(
        val product: CoreProductDetails,
        val size: CoreProductSize
    )
}
