package app.cart.ui

import androidx.compose.runtime.Composable
import app.cart.product.CartProductItem
import app.data.CoreCartLowStock
import app.ui.theme2.CartProductItemStyle
import com.prirovan.core.data.CoreCartProduct

/**
 * The swipeable cart row's content (app/cart/ui/CartProductItemKt.kt): the product cell of
 * app/cart/product with its quantity picker, whose "more" position calls [onMoreQuantitySelected]
 * and "delete" position [onRemove]. With [showDetails] its more button ([onSettingsClick]) toggles
 * the row's swipe actions. [stockTexts] is the cart's low-stock campaign, [paymentText] the
 * coupon code shown over a discounted price.
 */
@Composable
fun CartProductContent(
    product: CoreCartProduct,
    style: CartProductItemStyle,
    onProductSelected: (CoreCartProduct) -> Unit,
    onSettingsClick: () -> Unit,
    updateProductQuantity: (Int) -> Unit,
    onMoreQuantitySelected: () -> Unit,
    onRemove: () -> Unit,
    showDetails: Boolean,
    stockTexts: CoreCartLowStock?,
    paymentText: String?,
) {
    CartProductItem(
        product = product,
        style = style,
        onProductClick = onProductSelected,
        onSettingsClick = onSettingsClick.takeIf { showDetails },
        updateProductQuantity = updateProductQuantity,
        onMoreQuantitySelected = onMoreQuantitySelected,
        onQuantityClick = onRemove,
        isEnabled = true,
        campaign = stockTexts,
        couponText = paymentText,
    )
}
