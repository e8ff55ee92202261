/*
 * Routes to the product gallery with a photo list, a starting index and the product, and lets the
 * gallery return an Int result through a result back navigator. buildRoute serializes the three
 * values into path segments. argsFrom rebuilds NavArgs from the Bundle using the same string list
 * and Int nav types and the product adapter, and Content hands them to ProductGallery.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.navArgument
import app.bundle.serializers.ProductDetailsAdapters
import com.ramcosta.composedestinations.navargs.primitives.arraylist.DestinationsStringArrayListNavType
import app.product.detail.ProductGallery
import com.prirovan.core.data.CoreProductDetails
import androidx.navigation.NamedNavArgument
import com.ramcosta.composedestinations.navargs.primitives.DestinationsIntNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultBackNavigator
import com.ramcosta.composedestinations.spec.Direction

object ProductGalleryDestination : ArgsScreenDestination<ProductGalleryDestination.NavArgs> {
    data class NavArgs(val photos: ArrayList<String>, val selectedIndex: Int, val product: CoreProductDetails)

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        val navArgs = navArgs
        ProductGallery(
            navArgs.photos,
            navArgs.selectedIndex,
            navArgs.product,
            resultBackNavigator<Int>()
        )
    }

    /**
     * A missing photos, selectedIndex or product makes safeGet yield null, which becomes a
     * RuntimeException naming that key.
     */
    override fun argsFrom(bundle: Bundle?) = NavArgs(
        DestinationsStringArrayListNavType.safeGet(bundle, "photos") ?: throw RuntimeException("'photos' argument is mandatory, but was not present!"),
        DestinationsIntNavType.safeGet(bundle, "selectedIndex") ?: throw RuntimeException("'selectedIndex' argument is mandatory, but was not present!"),
        ProductDetailsAdapters.adapter().safeGet(bundle, "product") ?: throw RuntimeException("'product' argument is mandatory, but was not present!")
    )

    override val baseRoute: String = "product_gallery_screen"
    /**
     * The placeholder pattern is kept in routePattern, and the route getter below returns the same
     * string.
     */
    override val routePattern: String = baseRoute + "/{photos}/{selectedIndex}/{product}"

    override val route: String
        get() = routePattern

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("photos") { type = DestinationsStringArrayListNavType },
            navArgument("selectedIndex") { type = DestinationsIntNavType },
            navArgument("product") { type = ProductDetailsAdapters.adapter() }
        )

    /**
     * For selectedIndex 2 the middle segment is the Int nav type's serialization of 2, placed
     * between the photos list segment and the product segment.
     */
    fun buildRoute(photos: ArrayList<String>, selectedIndex: Int, product: CoreProductDetails): Direction = Direction(
        baseRoute + "/" + DestinationsStringArrayListNavType.serializeValue(photos) +
            "/" + DestinationsIntNavType.serializeValue(selectedIndex) +
            "/" + ProductDetailsAdapters.adapter().serializeValue(product)
    )
}
