/*
 * Defines the route to the product availability screen for a product and an optional size. The
 * full CoreProductDetails is encoded by the ProductDetailsAdapters adapter into a path segment,
 * and the size id goes in the query. argsFrom decodes both values from the Bundle and requires
 * only the product. Content passes the values, the navigator and a SnackbarManager from the
 * dependencies to ProductAvailabilityScreen.
 */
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
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope

object ProductAvailabilityDestination : NavDestination<ProductAvailabilityDestination.NavArgs> {
    override val baseRoute = "product_availability_screen"
    /**
     * productDetails is a required path segment, while sizeId is an optional query parameter.
     */
    override val route = "$baseRoute/{productDetails}?sizeId={sizeId}"

    data class NavArgs(
        val sizeId: Int?,
        val productDetails: CoreProductDetails
    )

    override val arguments get() = listOf(
        navArgument("sizeId") {
            /**
             * No default is set, so when the query lacks sizeId, NavArgs.sizeId is null.
             */
            nullable = true
            type = DestinationsIntNavType
        },
        navArgument("productDetails") {
            type = ProductDetailsAdapters.adapter()
        }
    )

    override fun argsFrom(bundle: Bundle?): NavArgs {
        val sizeId: Int? =
            DestinationsIntNavType.safeGet(bundle, "sizeId")
        val productDetails: CoreProductDetails? =
            ProductDetailsAdapters.adapter().safeGet(bundle, "productDetails")

        // sizeId is not checked, because a null size is a valid request.
        if (productDetails == null) throw RuntimeException("'productDetails' argument is mandatory, but was not present!")

        return NavArgs(
            sizeId = sizeId,
            productDetails = productDetails
        )
    }

    fun createRoute(sizeId: Int?, productDetails: CoreProductDetails): Direction {
        // sizeId is serialized even when it is null, so the query part is always present in the
        // built route.
        val argSizeIdValue = DestinationsIntNavType.serializeValue(sizeId)
        val argProductDetailsValue = ProductDetailsAdapters.adapter().serializeValue(productDetails)
        // The path comes first and the query second, the reverse of the NavArgs field order. This
        // does not matter, because every value is looked up by its name.
        return Direction("$baseRoute/$argProductDetailsValue?sizeId=$argSizeIdValue")
    }

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        val dependencies = buildDependencies()
        ProductAvailabilityScreen(
            size = navArgs.sizeId,
            productDetails = navArgs.productDetails,
            destinationsNavigator = destinationsNavigator,
            snackbarHandler = dependencies.require<SnackbarManager>()
        )
    }
}
