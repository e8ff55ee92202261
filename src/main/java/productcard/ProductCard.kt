package productcard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import com.prirovan.core.data.CoreShopProduct
import product.ui.ProductCard as CardContent

/**
 * A product list's card: product/ui's ProductCard at grid position [index]. [onProductAction] hears
 * of each card shown (its product and index); with [highlightEnabled] a tap on the image calls
 * [onHighlightClick]; a compact card leaves out the full (old) price.
 */
@Composable
fun ProductCard(
    product: CoreShopProduct,
    onClick: () -> Unit,
    onWishlistClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
    imageModifier: Modifier = Modifier,
    highlightEnabled: Boolean,
    onHighlightClick: (() -> Unit)?,
    index: Int,
    onProductAction: ((CoreShopProduct, Int) -> Unit)?,
    isCompact: Boolean,
) {
    if (onProductAction != null) {
        LaunchedEffect(product.id, index) { onProductAction(product, index) }
    }
    CardContent(
        product = product,
        onItemClick = onClick,
        onWishlistClick = onWishlistClick,
        modifier = modifier,
        imageModifier = imageModifier,
        onImageClick = onHighlightClick.takeIf { highlightEnabled },
        imageIndex = 0.takeIf { highlightEnabled },
        showFullPrice = !isCompact,
    )
}
