/*
 * Defines a navigation destination for a product screen that takes three optional arguments: a sku
 * string, a serialized product object and a product category string. buildRoute writes the values
 * into the query string of the route template, arguments declares their nav types to the
 * navigation graph, and argsFrom reads them back from the bundle. These three must agree on
 * argument names and serializers, or values are lost between navigation and the screen. Content
 * gathers result recipients, the navigator and a snackbar manager and passes them all to
 * productScreenContent, which renders the screen.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import app.bundle.serializers.ShopProductAdapters.adapter
import app.product.detail.productScreenContent
import app.ui.theme2.SnackbarManager
import com.prirovan.app.domain.product.ProductWithSizeBundle
import com.prirovan.app.presentation.auth.common.AuthNavResult
import com.prirovan.core.data.CoreShopProduct
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.result.OpenResultRecipient
import com.ramcosta.composedestinations.scope.resultRecipient
import com.ramcosta.composedestinations.spec.Direction

object ProductScreen : ArgsScreenDestination<ProductScreen.NavArgs> {

    /**
     * Every field defaults to null, which matches the nullable arguments with null defaults
     * declared below, so a route built with no values gives NavArgs with all three fields null.
     */
    data class NavArgs(
        val sku: String? = null,
        val product: CoreShopProduct? = null,
        val productCategory: String? = null
    )

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        val scopeResolver = buildDependencies()
        val args = navArgs
        val sku = args.sku
        val product = args.product
        val productCategory = args.productCategory
        /**
         * Each recipient is typed by the destination that sends the result and by the result's
         * type, so productScreenContent can react when a screen opened from here returns a value.
         */
        val productSizeResult =
            resultRecipient<ProductSelectSizeDestination, ProductWithSizeBundle>()

        val isAvailableResult: OpenResultRecipient<Boolean> =
            resultRecipient<SubscribeProductAvailabilityDestination, Boolean>()

        val signInResult =
            resultRecipient<SignInDestination, AuthNavResult>()

        val signUpResult =
            resultRecipient<SignUpDestination, AuthNavResult>()

        val deleteLookInResult =
            resultRecipient<ConfirmResultKey, Boolean>()
        val productSizeTableResult: OpenResultRecipient<Boolean> =
            resultRecipient<ProductSizeTableScreenDestination, Boolean>()
        val imageView: OpenResultRecipient<Int>? = resultRecipient<ProductGalleryDestination, Int>()

        val navigator = destinationsNavigator
        val navController = this.navController
        /**
         * The snackbar manager comes from the dependencies built above rather than from the
         * navigation arguments.
         */
        val snackbarManager = scopeResolver.require<SnackbarManager>()
        productScreenContent(
            sku = sku,
            product = product,
            productCategory = productCategory,
            productSizeResult = productSizeResult,
            isAvailableResult = isAvailableResult,
            signInResult = signInResult,
            signUpResult = signUpResult,
            deleteLookInResult = deleteLookInResult,
            productSizeTableResult = productSizeTableResult,
            imageViewResult = imageView,
            navigator = navigator,
            navController = navController,
            snackbarManager = snackbarManager
        )
    }

    /**
     * Each value goes through the same nav type that arguments declares for it: sku and
     * productCategory through DestinationsStringNavType and product through adapter(). This keeps
     * argsFrom able to decode what is written here.
     */
    fun buildRoute(
        sku: String? = null,
        product: CoreShopProduct? = null,
        productCategory: String? = null
    ): Direction = Direction(
        baseRoute +
            "?sku=" + DestinationsStringNavType.serializeValue("sku", sku) +
            "&product=" + adapter().serializeValue(product) +
            "&productCategory=" + DestinationsStringNavType.serializeValue("productCategory", productCategory)
    )

    /**
     * The getter builds a new list on every access instead of holding one list.
     */
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument(name = "sku") {
                type = DestinationsStringNavType
                nullable = true
                defaultValue = null
            },
            navArgument(name = "product") {
                // The product argument uses adapter(), as buildRoute and argsFrom do, so changing
                // its serializer means changing all three places.
                type = adapter()
                nullable = true
                defaultValue = null
            },
            navArgument(name = "productCategory") {
                type = DestinationsStringNavType
                nullable = true
                defaultValue = null
            },
        )

    override val baseRoute: String = "product_screen"

    // Route template with the optional query arguments as placeholders
    override val route: String = "$baseRoute?sku={sku}&product={product}&productCategory={productCategory}"

    /**
     * The keys read here must match the placeholder names in route and the names in arguments.
     */
    override fun argsFrom(bundle: Bundle?): NavArgs = NavArgs(
        sku = DestinationsStringNavType.safeGet(bundle, "sku"),
        product = adapter().safeGet(bundle, "product"),
        productCategory = DestinationsStringNavType.safeGet(bundle, "productCategory"),
    )
}
