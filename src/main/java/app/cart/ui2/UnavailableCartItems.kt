/*
 * Draws the unavailable-items section of the cart: a divider and a header, then one
 * CartProductItem row per product, then a spacer and a closing divider. For each product it looks
 * up wishlist membership and whether the current cart action concerns that product. It then adapts
 * the row's id-based callbacks to the product-based callbacks it received. The revealed-swipe id
 * is not held here; it arrives as uuid, and changes go back out through onItemSwipe.
 */
package app.cart.ui2

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.cart.ui.CartProductItem
import app.ui.components.AppDivider as Divider
import app.media.SpacerHeight
import app.media.StringResourceText
import app.resources2.ResourceIds
import app.ui.theme2.CartProductItemStyle
import app.ui.theme2.ThemeProvider
import com.prirovan.app.presentation.dashboard.cart.CartViewModel
import com.prirovan.app.presentation.dashboard.cart.isActionForProduct
import com.prirovan.core.data.CoreCartProduct

@Composable
@Suppress("LongParameterList")
internal fun UnavailableCartItems(
    unavailableItems: List<CoreCartProduct>,
    cartActionState: CartViewModel.CartActionState,
    onProductSelected: (CoreCartProduct) -> Unit,
    onRemoveProduct: (CoreCartProduct) -> Unit,
    isProductOnWishlist: (Long) -> Boolean,
    moveToWishlist: (CoreCartProduct) -> Unit,
    removeFromWishlist: (CoreCartProduct) -> Unit,
    updateProductQuantity: (CoreCartProduct, Int) -> Unit,
    uuid: Long,
    onItemSwipe: (Long) -> Unit,
    navToProductQuantity: (CoreCartProduct) -> Unit,
    showDivider: Boolean,
    cartProductItemStyle: CartProductItemStyle
) {
    // The header is drawn unconditionally, so with an empty list this function still shows the
    // dividers and the title.
    Divider()
    StringResourceText(
        resId = ResourceIds.unavailableItemsTitle,
        style = ThemeProvider.typography.header,
        modifier = Modifier.padding(
                horizontal = 16.dp,
                vertical = 24.dp
            ),
        color = ThemeProvider.colors.text
    )
    // Rows are emitted in list order by a plain forEach with no key() call, so each row's
    // composable state is tied to its position in the list.
    unavailableItems.forEach {
        // Wishlist membership is looked up by product id, so rows of one product in different
        // sizes show the same wishlist state.
        val isOnWishlist = isProductOnWishlist(it.id)
        // Evaluated per row from the shared cartActionState and passed to the row as inWishlist.
        val isActionForProduct = it.isActionForProduct(cartActionState)

        // The row hands back the cart item's id; the callbacks here take the product.
        CartProductItem(
            product = it,
            selected = isOnWishlist,
            onProductSelected = onProductSelected,
            onRemoveProduct = { _ -> onRemoveProduct(it) },
            moveToWishlist = { _ -> moveToWishlist(it) },
            updateProductQuantity = { _, quantity -> updateProductQuantity(it, quantity) },
            onMoreQuantitySelected = { navToProductQuantity(it) },
            removeFromWishlist = { _ -> removeFromWishlist(it) },
            inWishlist = isActionForProduct,
            swipeThreshold = uuid,
            onItemSwipe = onItemSwipe,
            showDetails = true,
            cartProductItemStyle = cartProductItemStyle
        )
        // The per-row divider is optional, but the 1dp spacer after each row is always added.
        if (showDivider) Divider()
        SpacerHeight(1.dp)
    }
    // The closing spacer and divider end the section after the last row.
    SpacerHeight(24.dp)
    Divider()
}
