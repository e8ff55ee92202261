/*
 * Renders the cart tab from four view-model state flows and turns the view model's one-off events
 * into snackbars and navigation. CartScreen does all the wiring: it starts the refresh and screen
 * tracking, collects cart events, and passes the results of the quantity sheet and the size sheet
 * back to the view model. CartContent draws a loaded cart and only reports taps through its
 * callbacks, so every change to the cart goes through CartViewModel and comes back through its
 * state flows.
 */
package com.prirovan.app.presentation.dashboard.cart

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.cart.ui2.CartShippingAmount
import app.media.SpacerHeight
import app.navigation.CartProductQuantitySheetDestination
import app.navigation.CheckoutScreen
import app.navigation.ProductSelectSizeDestination
import app.navigation.SignInDestination
import app.navigation.SignInSheetDestination
import com.prirovan.app.presentation.auth.common.SignInSheetType
import com.prirovan.core.analytics.tracking.AnalyticsAuthSource
import app.resources2.R
import app.resources2.ResourceIds
import app.status.ButtonResources
import app.ui.button.PrimaryButton
import app.ui.button.SecondaryButton
import app.ui.theme2.SnackbarManager
import app.ui.theme2.ThemeProvider
import app.ui.util.EventBus
import app.ui.util.formatPrice
import cart.CartShippingState
import com.prirovan.app.common.design.states.StatusScreenWithActions
import com.prirovan.app.domain.product.ProductWithSizeBundle
import com.prirovan.app.presentation.dashboard.cart.CartViewModel.CartActionState
import com.prirovan.app.presentation.dashboard.cart.CartViewModel.CartCouponState
import com.prirovan.app.presentation.dashboard.cart.CartViewModel.CartEvent
import com.prirovan.app.presentation.dashboard.cart.CartViewModel.CartUiState
import com.prirovan.app.presentation.dashboard.cart.CartViewModel.RestoreProductSource
import com.prirovan.app.presentation.dashboard.cart.subscreens.CartProductQuantityResult
import com.prirovan.core.data.CoreCart
import com.prirovan.core.data.CoreCartProduct
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.NavResult
import com.ramcosta.composedestinations.result.ResultRecipient
import org.koin.androidx.compose.koinViewModel

/**
 * The cart tab: the cart's products with their quantities, the coupon field, the total and the
 * checkout button; an empty cart shows the empty status with a way back to the shop.
 */
@Composable
fun CartScreen(
    navController: NavController,
    dashboardNavigator: DestinationsNavigator,
    snackbarManager: SnackbarManager,
    eventBus: EventBus,
    cartSheetResultReceiver: ResultRecipient<*, CartProductQuantityResult>,
    productSelectSizeReceiver: ResultRecipient<*, ProductWithSizeBundle>?,
    doNotRefresh: Boolean?,
    viewModel: CartViewModel = koinViewModel(),
) {
    // The ui state picks the screen below; the action state locks every control while a cart
    // action runs, since any value other than None counts as processing.
    val uiState by viewModel.getCartUiState().collectAsState()
    val actionState by viewModel.cartActionState.collectAsState()
    val couponState by viewModel.couponStateFlow.collectAsState()
    // The shipping state only feeds CartShippingAmount at the top of a loaded cart.
    val shippingState by viewModel.getShippingState().collectAsState()

    // doNotRefresh is set when coming back from a flow that already left the cart up to date.
    LaunchedEffect(Unit) {
        // Both null and false refresh the cart; only an explicit true skips it, and the screen
        // view is tracked either way.
        if (doNotRefresh != true) viewModel.refreshCart()
        viewModel.trackCartScreen()
    }
    LaunchedEffect(Unit) {
        // This effect runs in its own coroutine, so collecting events does not depend on the
        // refresh and tracking calls of the first effect.
        viewModel.cartEvents.collect { event ->
            when (event) {
                is CartEvent.Error -> snackbarManager.showError(event.error)
                // Undo puts the product back through the size sheet (restoreProductBySku, then
                // NavToSelectSize, then restoreProduct with the chosen size).
                is CartEvent.ProductDeleted -> snackbarManager.show(R.string.cart_product_removed, R.string.snackbar_action_undo) {
                    // The SKU and the source tell the view model which product to bring back and
                    // which list it was taken to.
                    viewModel.restoreProductBySku(event.sku, RestoreProductSource.REMOVED)
                }
                is CartEvent.ProductMovedToWishlist -> snackbarManager.show(R.string.cart_product_moved_to_wishlist, R.string.snackbar_action_undo) {
                    viewModel.restoreProductBySku(event.sku, RestoreProductSource.WISHLIST)
                }
                is CartEvent.NavToSelectSize -> dashboardNavigator.navigate(ProductSelectSizeDestination.buildRoute(event.details))
                CartEvent.NavToCheckout -> dashboardNavigator.navigate(CheckoutScreen)
                // The sign-in sheet and the full sign-in screen both carry the cart as auth
                // source; which one opens depends on the event the view model sends.
                CartEvent.NavToCartSignIn -> dashboardNavigator.navigate(SignInSheetDestination.buildRoute(AnalyticsAuthSource.CART, SignInSheetType.CART))
                CartEvent.NavToSignIn -> dashboardNavigator.navigate(SignInDestination.buildRoute(AnalyticsAuthSource.CART))
            }
        }
    }
    // A sheet closed without a choice sends no Value, so only a picked quantity reaches
    // updateQuantity, keyed by the product's cart id.
    cartSheetResultReceiver.onNavResult { result ->
        if (result is NavResult.Value) viewModel.updateQuantity(result.value.productCartId, result.value.selectedQuantity)
    }
    // The receiver is optional, and without it size results are not handled here; a size sheet
    // that returns no value reloads the cart state instead of restoring the product.
    productSelectSizeReceiver?.onNavResult { result ->
        if (result is NavResult.Value) viewModel.restoreProduct(result.value.product, result.value.size)
        else viewModel.reloadCartState()
    }

    // The state is copied into a local so the branches can smart-cast it, which a delegated
    // property does not allow. A loaded cart lists available products first, then unavailable
    // ones; any state other than the three handled here, such as the initial one, shows the
    // loading status.
    when (val state = uiState) {
        is CartUiState.Loaded -> CartContent(
            cart = state.cart,
            items = state.availableItems + state.unavailableItems,
            isProcessing = actionState != CartActionState.None,
            couponState = couponState,
            shippingState = shippingState,
            onQuantity = { product, quantity -> viewModel.updateQuantity(product.productCartId, quantity) },
            onRemove = { viewModel.updateProductQuantity(it.productCartId) },
            // P8.3: removeProduct moves the item to the wishlist (signing in first); moveToWishlist takes
            // an item that is already on the wishlist off it (the view model's names are crossed).
            isOnWishlist = { viewModel.isOnWishlist(it.productId) },
            onWishlist = { if (viewModel.isOnWishlist(it.productId)) viewModel.moveToWishlist(it.productCartId) else viewModel.removeProduct(it.productCartId) },
            // The quantity sheet offers up to the product's stock.
            onOpenQuantity = { dashboardNavigator.navigate(CartProductQuantitySheetDestination.createRoute(it.stock ?: 0, it.productCartId)) },
            onSubmitCode = viewModel::addCouponCode,
            onRemoveCode = viewModel::applyCouponRemoval,
            onGoToCheckout = viewModel::checkout,
        )
        is CartUiState.Empty -> StatusScreenWithActions(
            title = stringResource(ResourceIds.emptyCartTitle),
            description = stringResource(ResourceIds.emptyCartDescription),
            primaryButton = ButtonResources(text = ResourceIds.browseProducts, onClick = { navController.popBackStack() }),
        )
        is CartUiState.Error -> StatusScreenWithActions(
            title = stringResource(R.string.checkout_error_title),
            primaryButton = ButtonResources(text = R.string.try_again, onClick = viewModel::refreshCart),
        )
        else -> StatusScreenWithActions(isLoading = true)
    }
}

/**
 * Holds no cart state itself apart from the typed coupon code: every change goes out through the
 * callbacks, and isProcessing is the single switch that locks all inputs at once.
 */
@Composable
private fun CartContent(
    cart: CoreCart,
    items: List<CoreCartProduct>,
    isProcessing: Boolean,
    couponState: CartCouponState,
    shippingState: CartShippingState,
    onQuantity: (CoreCartProduct, Int) -> Unit,
    onRemove: (CoreCartProduct) -> Unit,
    isOnWishlist: (CoreCartProduct) -> Boolean,
    onWishlist: (CoreCartProduct) -> Unit,
    onOpenQuantity: (CoreCartProduct) -> Unit,
    onSubmitCode: (String) -> Unit,
    onRemoveCode: () -> Unit,
    onGoToCheckout: () -> Unit,
) {
    val typography = ThemeProvider.currentTypography
    // The product list takes the remaining height through its weight, so the coupon field, total
    // and checkout button stay at the bottom while the list scrolls above them.
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        // Free shipping reached, or how much is left to reach it.
        CartShippingAmount(shippingState)
        LazyColumn(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            // Rows are keyed by productCartId, so a row keeps its identity when quantities change
            // or a product is removed; the keys must be unique within the list.
            items(items, key = { it.productCartId }) { product ->
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    Column(Modifier.weight(1f)) {
                        Text(product.name, style = typography.body)
                        // The caption joins the size and the formatted final price with a middle
                        // dot, for example size M gives "M · " followed by formatPrice's text in
                        // the product's currency.
                        Text("${product.size} · ${formatPrice(product.finalPrice, product.currency)}", style = typography.caption)
                    }
                    // Quantity steps between 1 and the product's stock.
                    SecondaryButton(modifier = Modifier.weight(0.2f), onClick = { onQuantity(product, product.quantity - 1) },
                        text = "−", enabled = !isProcessing && product.quantity > 1, testTag = "cartProductQuantityMinus")
                    // Tapping the number opens the quantity sheet, whose result comes back through
                    // cartSheetResultReceiver.
                    Text(product.quantity.toString(), Modifier.clickable(enabled = !isProcessing) { onOpenQuantity(product) }
                        .padding(horizontal = 8.dp).testTag("cartProductQuantity"), style = typography.body)
                    // A null stock counts as 0, which keeps plus disabled; with quantity 3 and
                    // stock 3 plus is disabled too, while minus stays enabled until the quantity
                    // reaches 1.
                    SecondaryButton(modifier = Modifier.weight(0.2f), onClick = { onQuantity(product, product.quantity + 1) },
                        text = "+", enabled = !isProcessing && product.quantity < (product.stock ?: 0), testTag = "cartProductQuantityPlus")
                    // Like every other control in the row, remove is disabled while any action
                    // runs.
                    SecondaryButton(modifier = Modifier.weight(0.2f), onClick = { onRemove(product) },
                        text = "✕", enabled = !isProcessing, testTag = "cartProductRemove")
                    // The heart is filled when isOnWishlist is true for the product, and the same
                    // check decides which view model call onWishlist makes.
                    SecondaryButton(modifier = Modifier.weight(0.2f), onClick = { onWishlist(product) },
                        text = if (isOnWishlist(product)) "♥" else "♡", enabled = !isProcessing, testTag = "productFavoriteButton")
                }
            }
        }
        SpacerHeight(height = 12.dp)
        // Keyed on the view model's coupon code: the field resets to that code whenever it changes
        // and keeps the user's typing in between.
        var code by remember(couponState.couponCode) { mutableStateOf(couponState.couponCode) }
        // An applied coupon locks the field and turns the button into removal.
        val hasCoupon = cart.coupon != null
        OutlinedTextField(
            value = code,
            onValueChange = { code = it },
            modifier = Modifier.fillMaxWidth(),
            enabled = !hasCoupon && !isProcessing,
            isError = couponState is CartCouponState.CartCouponError,
            label = { Text(stringResource(R.string.discount)) },
        )
        // Enabled to remove an applied coupon or to submit a non-blank code, so "   " keeps it
        // disabled; with a coupon applied the label shows its code after ✕.
        SecondaryButton(
            onClick = { if (hasCoupon) onRemoveCode() else onSubmitCode(code) },
            text = if (hasCoupon) "✕ ${cart.coupon?.code}" else stringResource(R.string.discount),
            enabled = !isProcessing && (hasCoupon || code.isNotBlank()),
            testTag = "cartCouponButton",
        )
        SpacerHeight(height = 12.dp)
        Row(Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.cart_total_price), Modifier.weight(1f), style = typography.subtitle)
            // The total here and the amount in the checkout button are the same productsFinalPrice
            // in the cart's currency.
            Text(formatPrice(cart.productsFinalPrice, cart.currency), style = typography.subtitle)
        }
        SpacerHeight(height = 12.dp)
        // While an action runs the button shows its loading state; a tap only calls the view
        // model's checkout, and any navigation to checkout or sign-in arrives through the cart
        // events collected in CartScreen.
        PrimaryButton(
            onClick = onGoToCheckout,
            text = stringResource(R.string.cart_go_to_checkout, formatPrice(cart.productsFinalPrice, cart.currency)),
            isLoading = isProcessing,
            testTag = "goToCheckoutButton",
        )
    }
}
