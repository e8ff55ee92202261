package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.navArgument
import app.bundle.serializers.ProductDetailsAdapters
import app.product.availability.ProductAvailabilityScreen
import app.ui.theme2.SnackbarManager
import com.prirovan.core.data.CoreProductDetails
import com.ramcosta.composedestinations.navargs.primitives.DestinationsIntNavType
import com.ramcosta.composedestinations.spec.Direction
import destination.dependencies.ScopeResolverImpl
import com.ramcosta.composedestinations.scope.DestinationScope

object ProductAvailabilityDestination : NavDestination<ProductAvailabilityDestination.NavArgs> {
    override val route = "product_availability_screen"
    /**
     * productDetails is a required path segment. sizeId is a query parameter, so the route still
     * matches when sizeId is left out.
     */
    override val routePattern = "$route/{productDetails}?sizeId={sizeId}"

    data class NavArgs(
        val sizeId: Int?,
        val productDetails: CoreProductDetails
    )

    override val arguments get() = listOf(
        navArgument("sizeId") {
            /**
             * Nullable, so a route without a chosen size parses to sizeId = null instead of
             * failing.
             */
            nullable = true
            type = DestinationsIntNavType
        },
        navArgument("productDetails") {
            type = ProductDetailsAdapters.adapter()
        }
    )

    override fun parseArgs(bundle: Bundle): NavArgs {
        val sizeId: Int? =
            DestinationsIntNavType[bundle, "sizeId"]
        val productDetails: CoreProductDetails? =
            ProductDetailsAdapters.adapter().get(bundle, "productDetails")

        if (productDetails == null) throw RuntimeException("'productDetails' argument is mandatory, but was not present!")

        return NavArgs(
            sizeId = sizeId,
            productDetails = productDetails
        )
    }

    fun createRoute(sizeId: Int?, productDetails: CoreProductDetails): Direction {
        val argSizeIdValue = DestinationsIntNavType.serializeAsValue(sizeId)
        val argProductDetailsValue = ProductDetailsAdapters.adapter().serializeAsValue(productDetails)
        // The path value must come before the query string, or the route would not match
        // routePattern.
        return Direction("$route/$argProductDetailsValue?sizeId=$argSizeIdValue")
    }

    @Composable
    override fun DestinationScope<NavArgs>.Content() {

        // The cast throws ClassCastException if provider is any other implementation.
        ProductAvailabilityScreen(
            sizeId = args.sizeId,
            productDetails = args.productDetails,
            navigator = navigator,
            snackbarManager = (provider as ScopeResolverImpl).resolve(SnackbarManager::class, false)
        )
    }
}
