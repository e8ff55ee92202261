/*
 * Ties the cart tab to CartViewModel: five state flows are collected for drawing, three effects
 * start once, and two navigation results feed back into the view model. The first effect refreshes
 * and tracks, the second turns cart events into snackbars and navigation, and the third shows the
 * agreements dialog. Undo runs a loop through these parts: a ProductDeleted or
 * ProductMovedToWishlist snackbar action calls restoreProductBySku, the view model answers with
 * NavToSelectSize, and the chosen size returns through productSelectSizeReceiver to
 * restoreProduct. The ui state alone decides which of four screens is drawn.
 */
package com.prirovan.app.presentation.dashboard.cart

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import agreements3.showAgreementsDialog
import app.cart.ui2.CartContent
import app.cart.ui2.cartScreen
import app.navigation.CartDeliveryMethodsSheet
import app.navigation.CartProductQuantitySheetDestination
import app.navigation.CheckoutScreen
import app.navigation.ProductScreen
import app.navigation.ProductSelectSizeDestination
import app.navigation.SignInDestination
import app.navigation.SignInSheetDestination
import com.prirovan.app.presentation.auth.common.SignInSheetType
import com.prirovan.core.analytics.tracking.AnalyticsAuthSource
import app.resources2.R
import app.status.ButtonResources
import app.ui.theme2.SnackbarManager
import app.ui.util.EventBus
import com.prirovan.app.common.design.states.StatusScreenWithActions
import com.prirovan.app.domain.product.ProductWithSizeBundle
import com.prirovan.app.presentation.dashboard.cart.CartViewModel.CartEvent
import com.prirovan.app.presentation.dashboard.cart.CartViewModel.CartNavigationEvent
import com.prirovan.app.presentation.dashboard.cart.CartViewModel.CartUiState
import com.prirovan.app.presentation.dashboard.cart.CartViewModel.RestoreProductSource
import com.prirovan.app.presentation.dashboard.cart.subscreens.CartProductQuantityResult
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.NavResult
import com.ramcosta.composedestinations.result.ResultRecipient
import kotlinx.coroutines.flow.onSubscription
import org.koin.androidx.compose.koinViewModel

/**
 * The cart tab: the view model's states, events and result receivers; a loaded cart is drawn by
 * app/cart/ui2's cartScreen, an empty one by its CartContent (the empty status with a way back to
 * the shop, and the unavailable items).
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
    // Each flow is read with collectAsState, so a new value from the view model recomposes the
    // screen. uiState picks the screen below, and the other states are handed to the content
    // composables.
    val uiState by viewModel.getCartUiState().collectAsState()
    val actionState by viewModel.cartActionState.collectAsState()
    val couponState by viewModel.couponStateFlow.collectAsState()
    val shippingState by viewModel.getShippingState().collectAsState()
    val lowStockState by viewModel.lowStockStateFlow.collectAsState()

    // doNotRefresh is set when coming back from a flow that already left the cart up to date.
    LaunchedEffect(Unit) {
        // Only an explicit true skips the refresh; null and false both refresh.
        if (doNotRefresh != true) viewModel.refreshCart()
        // Tracking runs on every entry, whether or not the cart was refreshed.
        viewModel.trackCartScreen()
    }
    // Each collector gets its own effect because collect suspends until the screen leaves. If two
    // collectors shared one block, the later one would never start.
    LaunchedEffect(Unit) {
        viewModel.cartEvents.collect { event ->
            when (event) {
                is CartEvent.Error -> snackbarManager.showError(event.error)
                // Undo puts the product back through the size sheet (restoreProductBySku, then
                // NavToSelectSize, then restoreProduct with the chosen size).
                is CartEvent.ProductDeleted -> snackbarManager.show(R.string.cart_product_removed, R.string.snackbar_action_undo) {
                    // The source tells the view model which action is being undone: a plain
                    // removal here, a move to the wishlist below.
                    viewModel.restoreProductBySku(event.sku, RestoreProductSource.REMOVED)
                }
                is CartEvent.ProductMovedToWishlist -> snackbarManager.show(R.string.cart_product_moved_to_wishlist, R.string.snackbar_action_undo) {
                    viewModel.restoreProductBySku(event.sku, RestoreProductSource.WISHLIST)
                }
                is CartEvent.NavToSelectSize -> dashboardNavigator.navigate(ProductSelectSizeDestination.buildRoute(event.details))
                CartEvent.NavToCheckout -> dashboardNavigator.navigate(CheckoutScreen)
                // There are two sign-in routes, the cart's sheet variant and the full sign-in
                // screen, and both report CART as the auth source.
                CartEvent.NavToCartSignIn -> dashboardNavigator.navigate(SignInSheetDestination.buildRoute(AnalyticsAuthSource.CART, SignInSheetType.CART))
                CartEvent.NavToSignIn -> dashboardNavigator.navigate(SignInDestination.buildRoute(AnalyticsAuthSource.CART))
            }
        }
    }
    // The agreements event is not replayed, so the agreements are loaded once this collector listens.
    LaunchedEffect(Unit) {
        // Only the agreements event is handled, and its status goes straight to the dialog on the
        // dashboard navigator.
        viewModel.navigationEventsFlow
            .onSubscription { viewModel.loadAgreements() }
            .collect { event ->
                when (event) {
                    is CartNavigationEvent.NavToAgreements -> dashboardNavigator.showAgreementsDialog(event.status)
                }
            }
    }
    // Only a value updates the quantity, using the cart line id and count the sheet returns; a
    // dismissed sheet changes nothing.
    cartSheetResultReceiver.onNavResult { result ->
        if (result is NavResult.Value) viewModel.updateQuantity(result.value.productCartId, result.value.selectedQuantity)
    }
    // When the receiver is null, no size result is handled. Any non-value result, such as closing
    // the picker without a size, reloads the cart state instead of restoring the product.
    productSelectSizeReceiver?.onNavResult { result ->
        if (result is NavResult.Value) viewModel.restoreProduct(result.value.product, result.value.size)
        else viewModel.reloadCartState()
    }

    // uiState is a delegated property, so it is copied to a local to let the branches smart-cast
    // it. Loaded and Empty share the same item callbacks, and a product with null stock opens the
    // quantity sheet with 0. Empty's way back pops the outer NavController, Error retries through
    // refreshCart, and any other state draws the loading status.
    when (val state = uiState) {
        is CartUiState.Loaded -> cartScreen(
            cartState = state,
            cartShippingAmountState = shippingState,
            cartActionState = actionState,
            cartCouponState = couponState,
            scrollToTopEvent = eventBus,
            isPaymentOptionsMenuEnabled = true,
            onProductSelected = { dashboardNavigator.navigate(ProductScreen.buildRoute(sku = it.sku)) },
            onGoToCheckout = viewModel::checkout,
            // The delivery methods of the cart, read only.
            onShowDeliveryOptions = { dashboardNavigator.navigate(CartDeliveryMethodsSheet.buildRoute(state.cart)) },
            onRemoveProduct = { viewModel.updateProductQuantity(it.productCartId) },
            isProductOnWishlist = viewModel::isOnWishlist,
            // removeProduct moves the item to the wishlist (signing in first); moveToWishlist takes
            // an item that is already on the wishlist off it (the view model's names are crossed).
            moveToWishlist = { viewModel.removeProduct(it.productCartId) },
            removeFromWishlist = { viewModel.moveToWishlist(it.productCartId) },
            updateProductQuantity = { product, quantity -> viewModel.updateQuantity(product.productCartId, quantity) },
            onSubmitCode = viewModel::addCouponCode,
            onRemoveCode = viewModel::applyCouponRemoval,
            clearCartCouponState = viewModel::clearCouponError,
            // The quantity sheet offers up to the product's stock.
            navToProductQuantity = { dashboardNavigator.navigate(CartProductQuantitySheetDestination.createRoute(it.stock ?: 0, it.productCartId)) },
            isEnabledWishlist = true,
            lowStockState = lowStockState,
            trackLowStock = viewModel::trackLowStockSeen,
        )
        // An empty cart still lists its unavailable items.
        is CartUiState.Empty -> CartContent(
            unavailableItems = state.unavailableItems,
            navToShop = { navController.popBackStack() },
            cartActionState = actionState,
            onProductSelected = { dashboardNavigator.navigate(ProductScreen.buildRoute(sku = it.sku)) },
            onRemoveProduct = { viewModel.updateProductQuantity(it.productCartId) },
            isProductOnWishlist = viewModel::isOnWishlist,
            moveToWishlist = { viewModel.removeProduct(it.productCartId) },
            removeFromWishlist = { viewModel.moveToWishlist(it.productCartId) },
            updateProductQuantity = { product, quantity -> viewModel.updateQuantity(product.productCartId, quantity) },
            navToProductQuantity = { dashboardNavigator.navigate(CartProductQuantitySheetDestination.createRoute(it.stock ?: 0, it.productCartId)) },
            showDivider = false,
        )
        is CartUiState.Error -> StatusScreenWithActions(
            title = stringResource(R.string.checkout_error_title),
            primaryButton = ButtonResources(text = R.string.try_again, onClick = viewModel::refreshCart),
        )
        else -> StatusScreenWithActions(isLoading = true)
    }
}
