package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import app.bundle.serializers.coreProductDetailsNavType
import app.bundle.serializers.urlTargetArrayListNavType
import app.media.UrlTarget
import app.product.detail.ProductGallery
import com.prirovan.core.data.CoreProductDetails
import androidx.navigation.NamedNavArgument
import com.ramcosta.composedestinations.navargs.primitives.DestinationsIntNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultBackNavigator
import com.ramcosta.composedestinations.spec.Direction

object ProductGalleryDestination : ArgsScreenDestination<ProductGalleryDestination.NavArgs> {
    /**
     * selectedIndex is passed on as given and is never checked against the size of photos.
     */
    data class NavArgs(val photos: ArrayList<UrlTarget>, val selectedIndex: Int, val product: CoreProductDetails)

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
     * selectedIndex uses the same nav type as its entry in arguments, so encoding and decoding
     * stay symmetric.
     */
    override fun decodeArgs(bundle: Bundle?) = NavArgs(
        urlTargetArrayListNavType.safeGet(bundle, "photos") ?: throw RuntimeException("'photos' argument is mandatory, but was not present!"),
        DestinationsIntNavType.safeGet(bundle, "selectedIndex") ?: throw RuntimeException("'selectedIndex' argument is mandatory, but was not present!"),
        coreProductDetailsNavType.safeGet(bundle, "product") ?: throw RuntimeException("'product' argument is mandatory, but was not present!")
    )

    override val route: String = "product_gallery_screen"
    /**
     * Placeholder names here must equal the bundle keys read in decodeArgs.
     */
    override val routePattern: String = route + "/{photos}/{selectedIndex}/{product}"

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            h4.a("photos") { d(urlTargetArrayListNavType) },
            h4.a("selectedIndex") { d(DestinationsIntNavType) },
            h4.a("product") { d(coreProductDetailsNavType) }
        )

    /**
     * Produces "product_gallery_screen/<photos>/<index>/<product>"; the segment order must follow
     * routePattern.
     */
    fun buildRoute(photos: ArrayList<UrlTarget>, selectedIndex: Int, product: CoreProductDetails): Direction = tk.a(
        route + "/" + urlTargetArrayListNavType.serializeValue(photos) +
            "/" + DestinationsIntNavType.serializeValue(selectedIndex) +
            "/" + coreProductDetailsNavType.serializeValue(product)
    )
}
