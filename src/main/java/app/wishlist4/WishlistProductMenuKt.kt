/*
 * Shows a sheet of actions for one wishlist product and returns the chosen action to whoever
 * opened it. showWishlistProductMenu navigates with the product's id and availability, and the
 * destination composable builds a three-row menu from them. A tap on any row sends a bundle of
 * that id and an action type back through the result navigator, which also closes the sheet. The
 * private menu takes plain callbacks, so layout stays separate from result delivery.
 */
package app.wishlist4

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.resources2.ResourceIds
import app.sheet.SheetContainer
import app.navigation.WishlistProductMenuDestination
import app.order.cells.MenuActionItem
import app.res.ResourceIcons
import com.prirovan.app.presentation.wishlist.WishlistProductMenuActionBundle
import com.prirovan.app.presentation.wishlist.WishlistProductMenuActionType
import com.prirovan.core.data.CoreWishlistProduct
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.ResultBackNavigator

@Composable
fun WishlistProductMenu(
    productId: Long,
    isAvailable: Boolean,
    resultPusher: ResultBackNavigator<WishlistProductMenuActionBundle>
) {
    // Each callback ignores the id argument it receives and uses the captured productId. That is
    // the same value the inner menu passes in.
    SheetContainer {
        WishlistProductItemMenu(
            productId = productId,
            isAvailable = isAvailable,
            onShareClick = { resultPusher.navigateBack(WishlistProductMenuActionBundle(productId, WishlistProductMenuActionType.SHARE))  },
            onAddToCartClick = { resultPusher.navigateBack(WishlistProductMenuActionBundle(productId, WishlistProductMenuActionType.ADD_TO_CART)) },
            onSubscribeClick = { resultPusher.navigateBack(WishlistProductMenuActionBundle(productId, WishlistProductMenuActionType.SUBSCRIBE)) },
            onRemoveClick = { resultPusher.navigateBack(WishlistProductMenuActionBundle(productId, WishlistProductMenuActionType.REMOVE)) }
        )
    }
}

/**
 * Always shows exactly three rows: share, then add-to-cart or notify depending on availability,
 * then remove. The default style is read from the current theme during composition.
 */
@Composable
private fun WishlistProductItemMenu(
    productId: Long,
    isAvailable: Boolean,
    onShareClick: (productId: Long) -> Unit,
    onAddToCartClick: (productId: Long) -> Unit,
    onSubscribeClick: (productId: Long) -> Unit,
    onRemoveClick: (productId: Long) -> Unit,
    style: WishlistProductItemMenuStyle = wishlistProductItemMenuStyleDefault()
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        MenuActionItem(
            text = stringResource(id = ResourceIds.wishlistShare),
            textStyle = style.textStyle,
            iconTint = style.iconTint,
            icon = ResourceIcons.share,
            onClick = { onShareClick(productId) },
            testTag = "shareButton"
        )
        // Available products offer adding to cart, and unavailable ones offer the subscribe action
        // instead, so these two rows never appear together.
        if (isAvailable) {
            MenuActionItem(
                text = stringResource(id = ResourceIds.wishlistAddToCart),
                textStyle = style.textStyle,
                iconTint = style.iconTint,
                icon = ResourceIcons.addToCart,
                onClick = { onAddToCartClick(productId) },
                testTag = "productAddToCartButton"
            )
        } else {
            MenuActionItem(
                text = stringResource(id = ResourceIds.wishlistNotify),
                textStyle = style.textStyle,
                iconTint = style.iconTint,
                icon = ResourceIcons.notify,
                onClick = { onSubscribeClick(productId) },
                testTag = "productNotifyButton"
            )
        }
        // Remove is always the last row, whatever the availability.
        MenuActionItem(
            text = stringResource(id = ResourceIds.wishlistRemove),
            textStyle = style.textStyle,
            iconTint = style.iconTint,
            icon = ResourceIcons.delete,
            onClick = { onRemoveClick(productId) },
            testTag = "deleteButton"
        )
    }
}

/**
 * Only the id and the availability flag travel in the route, so the menu has no other product
 * details to show.
 */
fun DestinationsNavigator.showWishlistProductMenu(product: CoreWishlistProduct) {
    navigate(WishlistProductMenuDestination.buildRoute(product.id, product.isAvailable))
}
