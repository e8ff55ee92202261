/*
 * Renders the cart screen in Compose as a scrolling column of notices, available and unavailable
 * product rows, coupon entry, discount note and price summary, with a checkout button pinned below
 * it on screens that are not large. Data arrives as view-model state parameters and user actions
 * are passed up through the callback parameters. The only local state is the remembered scroll
 * position and the id of the revealed swipe row, which both product lists share. cartSummary is
 * public and takes an optional delivery method: with one, its price is shown and added to the
 * total; without one, the shipping state decides the delivery cell.
 */
package app.cart.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.cart.coupon.CartCouponInput
import app.cart.ui.CartProductItem
import app.core.formatAmount
import app.ui.util.formatPrice
import app.media.ResourceIconWithLabel
import app.media.SpacerHeight
import app.media.StringText
import app.presentation.utils.ComposeUtils
import app.resources2.R
import app.ui.textfield.InfoBox as IconTextRow
import app.ui.button.LoadingButton
import app.ui.components.CartProductItemStyleDefaults
import app.checkbox.finalPriceRow as OrderPriceSummary
import app.ui.components.AppDivider as ItemDivider
import app.ui.theme2.CartProductItemStyle
import app.ui.theme2.ThemeProvider
import app.ui.util.EventBus
import app.ui.util.animateScrollToStart
import app.ui.util.clickableWithIndication
import androidx.compose.ui.platform.testTag
import cart.CartShippingAmount
import cart.CartShippingState
import com.prirovan.app.presentation.dashboard.cart.CartViewModel.CartActionState
import com.prirovan.app.presentation.dashboard.cart.CartViewModel.CartCouponState
import com.prirovan.app.presentation.dashboard.cart.CartViewModel.CartUiState
import com.prirovan.app.presentation.dashboard.cart.CartViewModel.LowStockState
import com.prirovan.app.presentation.dashboard.cart.isActionForProduct
import com.prirovan.core.data.CoreCart
import com.prirovan.core.data.CoreCartProduct
import com.prirovan.core.data.CoreDeliveryMethod

/**
 * Lays out the whole cart for a loaded state. The outer column fills the screen and takes IME
 * padding, so the inner scrolling part shrinks when the keyboard opens and the checkout button
 * stays visible above it.
 */
@Composable
fun cartScreen(
    cartState: CartUiState.Loaded,
    cartShippingAmountState: CartShippingState,
    cartActionState: CartActionState,
    cartCouponState: CartCouponState,
    scrollToTopEvent: EventBus,
    isPaymentOptionsMenuEnabled: Boolean,
    onProductSelected: (CoreCartProduct) -> Unit,
    onGoToCheckout: () -> Unit,
    onShowDeliveryOptions: () -> Unit,
    onRemoveProduct: (CoreCartProduct) -> Unit,
    isProductOnWishlist: (id: Long) -> Boolean,
    moveToWishlist: (CoreCartProduct) -> Unit,
    removeFromWishlist: (CoreCartProduct) -> Unit,
    updateProductQuantity: (CoreCartProduct, Int) -> Unit,
    onSubmitCode: (String) -> Unit,
    onRemoveCode: () -> Unit,
    clearCartCouponState: () -> Unit,
    navToProductQuantity: (CoreCartProduct) -> Unit,
    style: CartProductItemStyle = CartProductItemStyleDefaults.style(),
    isEnabledWishlist: Boolean,
    lowStockState: LowStockState,
    trackLowStock: () -> Unit,
) {
    // Remembered, so a change in screen size recomposes and adds or drops the bottom checkout
    // button.
    val isLargeScreen by ComposeUtils.rememberIsLargeScreen()
    Column(
        Modifier
            .fillMaxSize()
            .imePadding()
    ) {
        // One value is read by the available rows and the unavailable list and written by both
        // through onItemSwipe, so a swipe in either list updates the same value all rows see. It
        // starts at -1L until a row reports a swipe.
        var revealedItem by remember { mutableLongStateOf(-1L) }
        val scrollState = rememberScrollState()
        // Links the event bus to this column's scroll state, so events on scrollToTopEvent move
        // this list rather than the page as a whole.
        animateScrollToStart(scrollToTopEvent, scrollState)
        // weight(1f) gives this column all height not used by the checkout button, so the button
        // stays at the bottom while this part scrolls. verticalScroll composes every row at once,
        // since no lazy list is used.
        Column(
            Modifier
                .weight(1f)
                .testTag("cartProductsList")
                .fillMaxSize()
                .verticalScroll(scrollState)
        ) {
            val cart = cartState.cart
            // The notices go above the product list. When the payment options menu is on, the
            // shipping amount takes the top slot and the info banner moves below the products (see
            // the check further down), so the info banner is drawn exactly once either way.
            banners(
                cart = cart,
                cartShippingAmountState = cartShippingAmountState,
                isPaymentOptionsMenuEnabled = isPaymentOptionsMenuEnabled,
            )
            SpacerHeight(24.dp)
            // The lambdas capture the loop's product, so each callback acts on its own row's
            // product whatever id the row passes back.
            for (product in cartState.availableItems) {
                // The row hands back the cart item's id; the callbacks here take the product. A row
                // swipes while no other action holds it (isActionForProduct).
                CartProductItem(
                    product = product,
                    selected = isProductOnWishlist(product.id),
                    removeFromWishlist = { removeFromWishlist(product) },
                    updateProductQuantity = { _, quantity -> updateProductQuantity(product, quantity) },
                    swipeThreshold = revealedItem,
                    onMoreQuantitySelected = { navToProductQuantity(product) },
                    onItemSwipe = { item: Long -> revealedItem = item },
                    onRemoveProduct = { onRemoveProduct(product) },
                    cartProductItemStyle = style,
                    showDetails = isEnabledWishlist,
                    inWishlist = product.isActionForProduct(cartActionState),
                    onProductSelected = onProductSelected,
                    moveToWishlist = { moveToWishlist(product) },
                    stockTexts = lowStockState.lowStock,
                    onDetailsClick = trackLowStock,
                    paymentText = cartState.cart.coupon?.code,
                )
                // The divider follows every available row, the last one included.
                if (style.showDivider) {
                    ItemDivider()
                }
            }
            // Second place for the info banner, used only when banners() showed the shipping
            // amount instead.
            if (isPaymentOptionsMenuEnabled) {
                SpacerHeight(24.dp)
                infoBanner()
            }
            // The section and its 24dp gap are skipped entirely for an empty list. Its callbacks
            // are passed on unwrapped, since that component calls them with the product itself.
            if (cartState.unavailableItems.isNotEmpty()) {
                SpacerHeight(24.dp)
                UnavailableCartItems(
                    unavailableItems = cartState.unavailableItems,
                    cartActionState = cartActionState,
                    onProductSelected = onProductSelected,
                    onRemoveProduct = onRemoveProduct,
                    isProductOnWishlist = isProductOnWishlist,
                    moveToWishlist = moveToWishlist,
                    removeFromWishlist = removeFromWishlist,
                    updateProductQuantity = updateProductQuantity,
                    uuid = revealedItem,
                    onItemSwipe = { item: Long -> revealedItem = item },
                    navToProductQuantity = navToProductQuantity,
                    showDivider = style.showDivider,
                    cartProductItemStyle = style,
                )
            }
            SpacerHeight(24.dp)
            // discountText stays null unless the coupon discount is positive. For example 0.0
            // gives null, while 5.0 gives formatPrice(5.0, currency).
            CartCouponInput(
                state = cartCouponState,
                onSubmit = onSubmitCode,
                onRemove = onRemoveCode,
                onClear = clearCartCouponState,
                discountText = cartState.cart.couponDiscount.takeIf { it > 0 }
                    ?.let { formatPrice(it, cartState.cart.currency) },
            )
            SpacerHeight(8.dp)
            // The general discount note shows only for a positive discount; a zero or negative
            // value leaves just the 8dp spacer above.
            if (cartState.cart.discount > 0)
                IconTextRow(
                    iconRes = R.drawable.ic_discount,
                    text = stringResource(
                        R.string.cart_discount_info,
                        formatPrice(cartState.cart.discount, cartState.cart.currency)
                    ),
                )
            // No delivery method is passed here, so the delivery cell follows the shipping state
            // and the total covers products alone.
            cartSummary(
                cart = cartState.cart,
                cartShippingAmountState = cartShippingAmountState,
                isPaymentOptionsMenuEnabled = isPaymentOptionsMenuEnabled,
                onShowDeliveryOptions = onShowDeliveryOptions,
            )
            Spacer(Modifier.height(8.dp))
        }
        // On large screens no checkout button is drawn here.
        if (!isLargeScreen) {
            checkoutButton(
                modifier = Modifier,
                cart = cartState.cart,
                // The button works while no cart action is processing.
                isEnabled = cartActionState !is CartActionState.CartActionProcessing,
                onGoToCheckout = onGoToCheckout
            )
        }
    }
}

/**
 * Stacks the top notices. The first slot is either the shipping amount or the info banner. The
 * three warnings after it are checked independently, so zero to three may appear, each with its
 * own 8dp spacer, in the order unavailable, quantity changed, removed.
 */
@Composable
private fun banners(cart: CoreCart, cartShippingAmountState: CartShippingState, isPaymentOptionsMenuEnabled: Boolean) {
    if (isPaymentOptionsMenuEnabled) {
        SpacerHeight(8.dp)
        CartShippingAmount(cartShippingAmountState)
    } else {
        infoBanner()
    }
    if (cart.hasUnavailableItems) {
        SpacerHeight(8.dp)
        CartNote(
            text = stringResource(R.string.cart_products_unavailable),
            color = ThemeProvider.currentColors.error,
            icon = R.drawable.ic_warning,
            contentDescription = "productsUnavailableBannerLabel"
        )
    }
    if (cart.updatedItems.isNotEmpty()) {
        SpacerHeight(8.dp)
        CartNote(
            text = stringResource(R.string.cart_quantity_changed),
            color = ThemeProvider.currentColors.warning,
            icon = R.drawable.ic_warning,
            contentDescription = "quantityChangeBannerLabel"
        )
    }
    if (cart.removedItems.isNotEmpty()) {
        SpacerHeight(8.dp)
        CartNote(
            text = stringResource(R.string.cart_products_removed),
            color = ThemeProvider.currentColors.error,
            icon = R.drawable.ic_warning,
            contentDescription = "productsRemovedBannerLabel"
        )
    }

}

/**
 * Shows the product price, the delivery cell and the total in one surface-coloured block. The
 * whole delivery row is clickable and calls onShowDeliveryOptions, with an unbounded indication.
 */
@Composable
fun cartSummary(
    cart: CoreCart,
    cartShippingAmountState: CartShippingState,
    method: CoreDeliveryMethod? = null,
    isPaymentOptionsMenuEnabled: Boolean = true,
    onShowDeliveryOptions: () -> Unit,
    style: PriceSummaryStyle = priceSummaryStyle(),
) {
    Column(
        Modifier
            .fillMaxWidth()
            .background(ThemeProvider.currentColors.surface)
            .padding(horizontal = 16.dp, vertical = 8.dp)
    ) {
        // SpaceBetween pushes the label to the start and the price to the end of the row.
        Row(
            Modifier
                .fillMaxWidth()
                .padding(vertical = 4.dp),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            StringText(
                text = stringResource(R.string.cart_products_price),
                style = ThemeProvider.typography().body,
                maxLines = 1,
                color = ThemeProvider.currentColors.bodyText,
                testTag = "productsPriceTitleLabel"
            )
            StringText(
                text = formatPrice(cart.productsFinalPrice, cart.currency),
                style = ThemeProvider.typography().body,
                maxLines = 1,
                color = ThemeProvider.currentColors.bodyText,
                testTag = "productsPriceValueLabel"
            )
        }
        // Two padding calls stack, so the row gets 8dp above (4 + 4) and 4dp below.
        Row(
            Modifier
                .padding(top = 4.dp)
                .fillMaxWidth()
                .padding(vertical = 4.dp)
                .clickableWithIndication(
                    onClick = onShowDeliveryOptions,
                    bounded = false,
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            StringText(
                text = stringResource(R.string.cart_delivery_price),
                style = ThemeProvider.typography().body,
                maxLines = 1,
                color = ThemeProvider.currentColors.bodyText,
                testTag = "deliveryPriceTitleLabel"
            )
            // The info icon only decorates the row; clicks are handled by the row itself.
            if (isPaymentOptionsMenuEnabled) {
                ResourceIconWithLabel(
                    iconRes = R.drawable.ic_info,
                    modifier = Modifier
                        .padding(start = 5.dp)
                        .size(14.dp),
                    tint = style.deliveryInfoIconColor,
                    testTag = "deliveryPriceInfoButton",
                )
            }
            // The weighted spacer pushes whatever delivery value follows to the row's end,
            // including none.
            Spacer(Modifier.weight(1f))
            // A given method takes precedence over the shipping state, whose value is then
            // ignored.
            if (method == null) {
                deliveryAmount(cartShippingAmountState)
            } else {
                val deliveryPrice = formatPrice(method.price, cart.currency)
                priceLabel(deliveryPrice)
            }
        }
        SpacerHeight(4.dp)
        // The total adds the method price only. For example, productsFinalPrice 40.0 with a method
        // priced 5.0 gives 45.0; with no method it stays 40.0 whatever the shipping state is.
        OrderPriceSummary(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.cart_total_price),
            value = cart.productsFinalPrice + (method?.price ?: 0.0),
            currency = cart.currency,
            titleTag = "finalPriceTitleLabel",
            valueTag = "finalPriceValueLabel",
        )
    }
}

/**
 * Formats freeShippingAmountFrom in the amount's own currency, using formatAmount rather than
 * formatPrice.
 */
private fun formatAmountFrom(amount: CartShippingAmount): String {
    return formatAmount(amount.freeShippingAmountFrom, amount.currency)
}

/**
 * Shows one info note whose colour comes from the style, by default
 * cartReservationAlertBannerStyle().
 */
@Composable
private fun infoBanner(
    style: CartReservationAlertBannerStyle = cartReservationAlertBannerStyle()
) {
    CartNote(
        text = stringResource(R.string.cart_info_banner),
        color = style.color,
        icon = R.drawable.ic_info,
        contentDescription = "infoBannerLabel",
    )
}

/**
 * Picks the delivery value for the summary when no method is chosen.
 */
@Composable
private fun deliveryAmount(cartShippingAmountState: CartShippingState) {
    when (cartShippingAmountState) {
        // None and Loading draw nothing, leaving the cell empty next to the title.
        CartShippingState.None -> {}
        CartShippingState.Loading -> {}
        // The free case uses bold text in the theme's success colour rather than priceLabel.
        CartShippingState.Free -> {
            StringText(
                text = stringResource(R.string.cart_delivery_free),
                style = ThemeProvider.typography().bodyBold,
                maxLines = 1,
                color = ThemeProvider.currentColors.success,
                testTag = "deliveryPriceValueLabel"
            )
        }

        is CartShippingState.Paid -> {
            // The paid case fills the cart_delivery_price_from string with the formatted
            // freeShippingAmountFrom of the state's shipping amount.
            val deliveryPrice = stringResource(
                R.string.cart_delivery_price_from,
                formatAmountFrom(cartShippingAmountState.cartShippingAmount)
            )
            priceLabel(deliveryPrice)
        }
    }
}

/**
 * Uses the same test tag as the free delivery text, so tests find the delivery value under one tag
 * whichever branch drew it.
 */
@Composable
private fun priceLabel(priceText: String) {
    StringText(
        text = priceText,
        style = ThemeProvider.typography().body,
        maxLines = 1,
        color = ThemeProvider.currentColors.bodyText,
        testTag = "deliveryPriceValueLabel",
    )
}

/**
 * Draws the checkout button on a full-width surface background. The label embeds the formatted
 * productsFinalPrice, and the button reacts only when isEnabled is true.
 */
@Composable
private fun checkoutButton(
    modifier: Modifier,
    cart: CoreCart,
    isEnabled: Boolean,
    onGoToCheckout: () -> Unit
) {
    Box(
        modifier
            .fillMaxWidth()
            .background(ThemeProvider.currentColors.surface)
    ) {
        LoadingButton(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(16.dp),
            onClick = onGoToCheckout,
            text = stringResource(R.string.cart_go_to_checkout, formatPrice(cart.productsFinalPrice, cart.currency)),
            enabled = isEnabled,
            testTag = "checkoutButton"
        )
    }
}
