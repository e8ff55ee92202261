/*
 * Lays out the unavailable-items section: a divider and a header, then one CartProductItem per
 * product in list order, each followed by a 1dp gap, and finally a 24dp gap and a closing divider.
 * It emits its content straight into the caller's layout, and every row shares the same
 * revealed-row id and swipe callback.
 */
package app.cart.ui2

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.cart.ui.CartProductItem
import app.divider.Divider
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
    isProductOnWishlist: (String) -> Boolean,
    moveToWishlist: (CoreCartProduct) -> Unit,
    removeFromWishlist: (CoreCartProduct) -> Unit,
    updateProductQuantity: (CoreCartProduct, Int) -> Unit,
    uuid: Long,
    onItemSwipe: (Long) -> Unit,
    navToProductQuantity: (CoreCartProduct) -> Unit,
    showDivider: Boolean,
    cartProductItemStyle: CartProductItemStyle
) {
    Divider()
    StringResourceText(
        resourceId = ResourceIds.unavailableItemsTitle,
        style = ThemeProvider.typography.header,
        modifier = Modifier.padding(
                horizontal = 16.dp,
                vertical = 24.dp
            ),
        color = ThemeProvider.colors.text
    )
    // There is no lazy list here, so every product is composed on each recomposition; an empty
    // list leaves only the header, gaps and dividers.
    unavailableItems.forEach {
        // Wishlist membership is looked up by sku for each row, so rows with the same sku get the
        // same answer.
        val isOnWishlist = isProductOnWishlist(it.sku)
        // The row receives the result of matching the shared cartActionState against this product,
        // not the raw state.
        val isActionForProduct = it.isActionForProduct(cartActionState)

        // Every row gets the same uuid and onItemSwipe, so all rows read and write one shared id
        // held by the caller.
        CartProductItem(
            cartProduct = it,
            isOnWishList = isOnWishlist,
            onItemSelected = onProductSelected,
            onRemoveItem = onRemoveProduct,
            onMoveToWishlist = moveToWishlist,
            onProductQuantityChanged = updateProductQuantity,
            onProductQuantityClicked = { navToProductQuantity(it) },
            onRemoveProductFromWishlist = removeFromWishlist,
            cartActionState = isActionForProduct,
            uuid = uuid,
            onItemSwipe = onItemSwipe,
            showDivider = showDivider,
            style = cartProductItemStyle
        )
        SpacerHeight(1.dp)
    }
    SpacerHeight(24.dp)
    Divider()
}
