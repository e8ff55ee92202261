/*
 * Renders the cart body for a cart that holds only unavailable products, or nothing at all. When
 * unavailableItems is non-empty, a LazyColumn shows the empty-cart status message without its
 * animation resource, followed by the unavailable-items section. Otherwise the status screen with
 * the cart Lottie resource is shown alone. Every product action is a callback passed straight down
 * to UnavailableCartItems. The only state held here is the id of the row whose swipe actions are
 * revealed.
 */
package app.cart.ui2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.status.ButtonResources
import app.ui.components.CartProductItemStyleDefaults
import app.media.SpacerHeight
import app.resources2.ResourceIds
import app.ui.theme2.CartProductItemStyle
import com.prirovan.app.common.design.states.StatusScreenWithActions
import com.prirovan.app.common.design.states.statusLottieResources
import com.prirovan.app.presentation.dashboard.cart.CartViewModel
import com.prirovan.core.data.CoreCartProduct

/**
 * lazyState and cartProductItemStyle have defaults, so callers may omit them; a caller that passes
 * its own LazyListState can observe or restore the list's scroll position.
 */
@Composable
@Suppress("LongParameterList", "ModifierNotUsedAtRoot")
fun CartContent(
    unavailableItems: List<CoreCartProduct>,
    navToShop: () -> Unit,
    cartActionState: CartViewModel.CartActionState,
    onProductSelected: (CoreCartProduct) -> Unit,
    onRemoveProduct: (CoreCartProduct) -> Unit,
    isProductOnWishlist: (Long) -> Boolean,
    moveToWishlist: (CoreCartProduct) -> Unit,
    removeFromWishlist: (CoreCartProduct) -> Unit,
    updateProductQuantity: (CoreCartProduct, Int) -> Unit,
    navToProductQuantity: (CoreCartProduct) -> Unit,
    showDivider: Boolean,
    lazyState: LazyListState = rememberLazyListState(),
    cartProductItemStyle: CartProductItemStyle = CartProductItemStyleDefaults.style()
) {
    // The branch is chosen by the unavailable list alone: an empty list skips the LazyColumn
    // entirely, so nothing scrolls and no swipe state is created.
    if (unavailableItems.isNotEmpty()) {
        // Id of the item whose swipe actions are currently revealed, -1 when none
        var revealedItem by remember { mutableLongStateOf(-1L) }
        // revealedItem is remembered inside this branch, so it is dropped when the list becomes
        // empty and starts again at -1 when items reappear.
        LazyColumn(
            modifier = Modifier.fillMaxWidth(),
            state = lazyState
        ) {
            // The status message is the first lazy item and scrolls away with the list; here it
            // has no animation resource and 64dp of vertical padding, unlike the else branch.
            item {
                StatusScreenWithActions(
                    modifier = Modifier.padding(vertical = 64.dp),
                    resource = null,
                    title = stringResource(ResourceIds.emptyCartTitle),
                    description = stringResource(ResourceIds.emptyCartDescription),
                    primaryButton = ButtonResources(
                        text = ResourceIds.browseProducts,
                        onClick = navToShop
                    ),
                    positiveButtonTestTag = "browseProductsButton"
                )
            }
            // The whole unavailable section is one lazy item, so its rows are composed together
            // rather than lazily one by one; the 24dp spacer separates it from the status message.
            item {
                SpacerHeight(24.dp)
                // onItemSwipe writes the id reported by a row into revealedItem, and that value
                // comes back down as uuid on the next recomposition.
                UnavailableCartItems(
                    unavailableItems = unavailableItems,
                    cartActionState = cartActionState,
                    onProductSelected = onProductSelected,
                    onRemoveProduct = onRemoveProduct,
                    isProductOnWishlist = isProductOnWishlist,
                    moveToWishlist = moveToWishlist,
                    removeFromWishlist = removeFromWishlist,
                    updateProductQuantity = updateProductQuantity,
                    uuid = revealedItem,
                    onItemSwipe = { revealedItem = it },
                    navToProductQuantity = navToProductQuantity,
                    showDivider = showDivider,
                    cartProductItemStyle = cartProductItemStyle
                )
            }
        }
    } else {
        // With no unavailable items, the status screen stands alone outside any list. Both
        // branches share the same title, description and browse-products button, which calls
        // navToShop.
        StatusScreenWithActions(
            resource = statusLottieResources().cart,
            title = stringResource(ResourceIds.emptyCartTitle),
            description = stringResource(ResourceIds.emptyCartDescription),
            primaryButton = ButtonResources(
                text = ResourceIds.browseProducts,
                onClick = navToShop
            ),
            positiveButtonTestTag = "browseProductsButton"
        )
    }
}
