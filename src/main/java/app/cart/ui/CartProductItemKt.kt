/*
 * Builds one swipeable cart row: a swipe state keyed by productCartId feeds both SwipeRevealEffect
 * and SwipeToReveal. The hidden panel holds action buttons that each start a reveal animation and
 * then call the matching callback. The visible part is CartProductContent, with ids bound into its
 * callbacks. A zero-size Spacer optionally reports when the row is on screen.
 */
@file:OptIn(ExperimentalMaterialApi::class)

package app.cart.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp
import app.cart.product.SwipeRevealEffect
import app.cart.product.notifyItemSwiped
import app.checkbox.SwipeContentStyles
import app.checkbox.createChipStyle
import app.data.CoreCartLowStock
import app.data.containsCartProduct
import app.designsystem.R
import app.media.StyledButton
import app.media.SwipeToReveal
import app.media.rememberSwipeState
import app.presentation.utils.ComposeUtils.invokeIfVisible
import app.ui.theme2.CartProductItemStyle
import androidx.compose.ui.platform.testTag
import com.prirovan.core.data.CoreCartProduct
import kotlinx.coroutines.launch

/**
 * Renders one cart row with a swipe panel of notify, wishlist and delete buttons. Every callback
 * gets product.productCartId rather than the product.
 */
@Composable
fun CartProductItem(
    product: CoreCartProduct,
    selected: Boolean,
    onProductSelected: (CoreCartProduct) -> Unit,
    onRemoveProduct: (Long) -> Unit,
    moveToWishlist: (Long) -> Unit,
    updateProductQuantity: (Long, Int) -> Unit,
    onMoreQuantitySelected: () -> Unit,
    removeFromWishlist: (Long) -> Unit,
    inWishlist: Boolean,
    onItemSwipe: (Long) -> Unit,
    swipeThreshold: Long,
    cartProductItemStyle: CartProductItemStyle,
    showDetails: Boolean,
    stockTexts: CoreCartLowStock? = null,
    onDetailsClick: () -> Unit = {},
    paymentText: String? = null,
    swipeContentStyles: SwipeContentStyles = createChipStyle(),
) {
    // Coroutines launched here belong to this composition and are cancelled when the row leaves
    // it, which would stop any reveal animation still running.
    val scope = rememberCoroutineScope()
    // The state is remembered per productCartId, so a different product gets a fresh state. Each
    // target state is passed to notifyItemSwiped together with onItemSwipe, the id and
    // swipeThreshold.
    val revealState = rememberSwipeState(product.productCartId) { targetState ->
        notifyItemSwiped(targetState, onItemSwipe, product.productCartId, swipeThreshold)
    }
    // This takes the same state, threshold and id as the swipe callback above, so both see one
    // consistent swipe.
    SwipeRevealEffect(revealState, swipeThreshold, product.productCartId)
    // A null stock counts as out of stock, the same as zero or less.
    val availableQuantity = product.stock
    // Out-of-stock items get an extra notify button, so they reveal wider
    val revealWidth = if (!(availableQuantity != null && availableQuantity > 0)) 240.dp else 160.dp
    // Swiping is enabled only when inWishlist is true. SwipeToReveal reveals the measured width of the
    // hidden content, which revealWidth gives.
    SwipeToReveal(
        revealState = revealState,
        isInProcessing = !inWishlist,
        hiddenContent = {
            val quantity = product.stock
            if (!(quantity != null && quantity > 0)) {
                // This uses the same stock test as revealWidth, so the wide layout matches the
                // button count. With stock null or 0, three buttons share 240 dp; with stock 5,
                // two buttons share 160 dp.
                StyledButton(
                    Modifier.testTag("productNotifyButton"),
                    R.drawable.ic_notify,
                    R.string.notify_when_available,
                    swipeContentStyles.notifyStyle,
                    {},
                )
            }
            if (selected) {
                // The wishlist toggle is chosen by selected, not by inWishlist. When selected is
                // true, the button shows the filled icon and removes the item.
                StyledButton(
                    Modifier.testTag("productFavoriteButton"),
                    R.drawable.ic_wishlist_filled,
                    R.string.remove_from_wishlist,
                    swipeContentStyles.removeFromWishlistStyle,
                    {
                        // launch returns at once, so removeFromWishlist runs in the same click
                        // without waiting for the animation to finish.
                        scope.launch { revealState.RemoveFromWishlistReveal() }
                        removeFromWishlist(product.productCartId)
                    },
                )
            } else {
                StyledButton(
                    Modifier.testTag("productFavoriteButton"),
                    R.drawable.ic_wishlist,
                    R.string.move_to_wishlist,
                    swipeContentStyles.defaultStyle,
                    {
                        // The same order applies here: the animation starts first, then
                        // moveToWishlist is called right away.
                        scope.launch { revealState.MoveToWishlistReveal() }
                        moveToWishlist(product.productCartId)
                    },
                )
            }
            StyledButton(
                Modifier.testTag("deleteButton"),
                R.drawable.ic_delete,
                R.string.delete,
                swipeContentStyles.removeStyle,
                {
                    // onRemoveProduct is called right after the delete animation is launched, not
                    // after it completes.
                    scope.launch { revealState.DeleteReveal() }
                    onRemoveProduct(product.productCartId)
                },
            )
        },
    ) {
        // The quantity lambda binds the id, so picking 3 calls
        // updateProductQuantity(productCartId, 3). The remove lambda calls onRemoveProduct
        // directly, without DeleteReveal.
        CartProductContent(
            product,
            cartProductItemStyle,
            onProductSelected,
            { scope.launch { revealState.SwipeItemAction(onItemSwipe, product) } },
            { quantity: Int -> updateProductQuantity(product.productCartId, quantity) },
            onMoreQuantitySelected,
            { onRemoveProduct(product.productCartId) },
            showDetails,
            stockTexts,
            paymentText,
        )
        // The Spacer exists only when stockTexts is present and the product is found in it.
        if (stockTexts != null && product.containsCartProduct(stockTexts)) {
            // onGloballyPositioned fires after each layout placement, and invokeIfVisible decides
            // whether onDetailsClick runs. The lambda is remembered per onDetailsClick, so the
            // modifier stays equal across recompositions.
            Spacer(
                Modifier.onGloballyPositioned(
                    remember(onDetailsClick) {
                        { coordinates: LayoutCoordinates ->
                            coordinates.invokeIfVisible { onDetailsClick() }
                        }
                    }
                )
            )
        }
    }
}
