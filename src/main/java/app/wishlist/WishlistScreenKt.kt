/*
 * Builds the wishlist screen: a route composable connects view-model state, one-off view-model
 * events and navigation results to a stateless screen that picks its content from the current
 * ScreenState. WishlistRoute collects four state flows in a lifecycle-aware way and passes them
 * down to wishlistScreenRecompose, together with view-model method references and navigation
 * lambdas. That screen draws a header with an edit toggle, then one content block per screen
 * state. Results from the size picker, the subscribe flow and the product menu come back through
 * result recipients and become view-model calls or further navigation. One LazyGridState is
 * created in the route, so scroll requests from the event bus and from events act on the grid that
 * the lists render.
 */
package app.wishlist

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import app.analytics.events2.AuthTracking
import app.analytics.events2.trackAvailabilityNotificationClick
import app.checkbox.LoaderContainer
import app.core.performHapticFeedback
import app.dashboard.bottomBarPadding
import app.media.TypedContent
import app.navigation.ShopScreen
import app.navigation.ProductScreen
import app.navigation.SubscribeProductAvailabilityDestination
import app.navigation.ProductSelectSizeDestination
import app.navigation.SignInDestination
import app.navigation.SignUpDestination
import app.presentation.utils.StringResMapper
import app.resources2.R
import app.status.ButtonResources
import app.status.refreshButton
import app.ui.appbar.ToolbarAction
import app.ui.appbar.TopBar
import app.ui.button.TextButtons
import app.ui.button.TextIconButton
import app.ui.theme2.SnackbarHandler
import app.ui.theme2.ThemeProvider
import app.ui.theme2.WishlistRemoveMultipleStyle
import app.ui.theme2.emptyWishlistTitle
import app.ui.theme2.ratingStyle
import app.ui.util.EventBus
import app.wishlist.WishlistViewModel.ActionState
import app.wishlist.WishlistViewModel.Event
import app.wishlist.WishlistViewModel.ScreenState
import app.wishlist4.showWishlistProductMenu
import com.prirovan.app.common.design.states.StatusScreenContent
import com.prirovan.app.common.design.states.statusLottieResources
import com.prirovan.app.domain.product.ProductWithSizeBundle
import com.prirovan.app.presentation.common.FeatureFlagsCommonViewModel
import com.prirovan.app.presentation.wishlist.WishlistProductItemList
import com.prirovan.app.presentation.wishlist.WishlistProductList
import com.prirovan.app.presentation.wishlist.WishlistProductMenuActionBundle
import com.prirovan.core.analytics.tracking.AnalyticsAuthSource
import com.prirovan.core.data.CoreProduct
import com.prirovan.core.data.mapToCoreShopProduct
import com.prirovan.core.data.CoreProductDetails
import com.prirovan.core.data.CoreProductSize
import com.prirovan.core.data.CoreWishlistProduct
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.NavResult
import com.ramcosta.composedestinations.result.OpenResultRecipient
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

/**
 * Entry composable for the wishlist destination. It resolves both view models through Koin by
 * default, registers the effects and result handlers, and then renders the screen from the
 * collected state.
 */
@Composable
fun WishlistRoute(
    sizeResultCallback: OpenResultRecipient<ProductWithSizeBundle>,
    subscribeResultReceiver: OpenResultRecipient<Boolean>,
    productMenuResultReceiver: OpenResultRecipient<WishlistProductMenuActionBundle>,
    destinationsNavigator: DestinationsNavigator,
    navController: NavController,
    snackbarHandler: SnackbarHandler,
    scrollToTopEvent: EventBus,
    viewModel: WishlistViewModel = koinViewModel(),
    model: FeatureFlagsCommonViewModel = koinViewModel()
) {
    // Remembered here rather than inside a list so that the scroll-to-top collector,
    // collectEvents, and both the Ready and the Editing grids share one scroll position.
    val gridState: LazyGridState = rememberLazyGridState()
    val view = LocalView.current
    val context = LocalContext.current
    // Keyed on gridState, so the collector restarts only if the remembered state object changes.
    // runCatching catches any exception from the scroll, including one from an interrupted
    // animation, so a failed scroll does not end the collection.
    LaunchedEffect(gridState) { scrollToTopEvent.events.collect { runCatching { gridState.animateScrollToItem(0) } } }

    // Turns one-off view-model events into UI reactions. The undo action on the removal snackbar
    // re-adds the same product ids through addProducts, and the added-to-cart snackbar offers
    // sign-in.
    collectEvents(
        wishlistEvent = viewModel.events,
        gridState = gridState,
        onErrorMessage = { snackbarHandler.showErrorSnackbar(it) },
        onAddedToCart = {
            snackbarHandler.show(
                R.string.product_added_sign_in,
                actionLabelRes = R.string.trans_log_in,
                onAction = { destinationsNavigator.navToSignIn() }
            )
            view.performHapticFeedback("reserved_persistent_preferences")
        },
        onRemovedProducts = { productsIds ->
            snackbarHandler.show(
                R.string.snackbar_message_remove_from_wishlist,
                actionLabelRes = R.string.snackbar_action_undo,
                onAction = { viewModel.addProducts(productsIds) }
            )
        },
        onRefresh = viewModel::refreshWishlist,
        onNavToSubscribeProduct = { details, size -> destinationsNavigator.navToSubscribeFlow(details, size) },
        onNavToSelectSize = { details -> destinationsNavigator.navToSelectSize(details) }
    )

    // A cancelled size picker maps to null and does nothing. A picked bundle either adds to the
    // cart or opens the subscribe flow, depending on the size's availability.
    sizeResultCallback.onNavResult { result ->
        val bundle = when (result) {
            is NavResult.Canceled -> null
            is NavResult.Value -> result.value
        }
        if (bundle != null) {
            // An available size goes straight to the cart, otherwise the user can subscribe to it
            if (bundle.size.isAvailable) {
                viewModel.addToCartWithSize(bundle.product, bundle.size)
            } else {
                destinationsNavigator.navToSubscribeFlow(bundle.product, bundle.size)
            }
        }
    }

    // The confirmation snackbar appears only for a returned value of true. A false value or a
    // cancellation shows nothing.
    subscribeResultReceiver.onNavResult { result ->
        if (result is NavResult.Value && result.value) {
            snackbarHandler.show(R.string.subscribed_to_product)
        }
    }

    // Same cancel-to-null mapping as the size result. onMenuAction runs only when the menu returns
    // an action, and it receives the current Context with the bundle.
    productMenuResultReceiver.onNavResult { result ->
        val bundle = when (result) {
            is NavResult.Canceled -> null
            is NavResult.Value -> result.value
        }
        bundle?.let { viewModel.onMenuAction(it, context) }
    }

    // This bottom-bar padding is chained after the status-bar padding inside the screen's Column.
    val modifier = Modifier.bottomBarPadding(navController)
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so these
    // values stop updating while the screen is in the background.
    val products by viewModel.wishlistProducts.collectAsStateWithLifecycle()
    val screenState by viewModel.screenState.collectAsStateWithLifecycle()
    val actionState by viewModel.loadingState.collectAsStateWithLifecycle()
    // The value comes from the historicPricesEnabled flag and reaches the lists as isSecondFlagOn.
    val isSelectionEnabled by model.historicPricesEnabled.collectAsStateWithLifecycle()
    // Every callback here is either a view-model method reference or a lambda that tracks an
    // analytics event before navigating. The screen itself holds no state besides what is passed
    // in.
    wishlistScreenRecompose(
        modifier = modifier,
        products = products,
        screenState = screenState,
        actionState = actionState,
        isSelectionEnabled = isSelectionEnabled,
        onSetEditingState = viewModel::beginEditing,
        onCancelEditing = viewModel::resetState,
        onSelectProduct = viewModel::toggleSelection,
        onSelectAllProducts = viewModel::selectAll,
        onDeselectAllProducts = viewModel::clearSelection,
        onRemoveSelectedProducts = viewModel::removeProducts,
        onAddProductToCartOrSubscribe = viewModel::addToCart,
        onSubscribeProduct = { product ->
            trackAvailabilityNotificationClick(product)
            viewModel.subscribe(product)
        },
        onDotsMenuClick = destinationsNavigator::showWishlistProductMenu,
        onRefresh = viewModel::refreshWishlist,
        navToSignUp = {
            AuthTracking.trackSignUpClick(AnalyticsAuthSource.WISHLIST)
            destinationsNavigator.navToSignUp()
        },
        navToSignIn = {
            AuthTracking.trackLoginClick(AnalyticsAuthSource.WISHLIST)
            destinationsNavigator.navToSignIn()
        },
        navToShop = navController::navToShop,
        navToProduct = destinationsNavigator::navToProduct,
        gridState = gridState
    )
}

/**
 * Uses the plain NavController rather than the destinations navigator to open the shop route.
 */
private fun NavController.navToShop() {
    navigate(ShopScreen.route)
}

private fun DestinationsNavigator.navToProduct(product: CoreProduct) {
    // The wishlist's CoreProduct is converted to a shop product before the product route is built.
    navigate(ProductScreen.buildRoute(product = product.mapToCoreShopProduct()))
}

/**
 * Sign-in and sign-up both pass WISHLIST as the auth source, matching the tracking calls made
 * before navigation.
 */
private fun DestinationsNavigator.navToSignIn() {
    navigate(SignInDestination(SignInDestination.NavArgs(AnalyticsAuthSource.WISHLIST)))
}

private fun DestinationsNavigator.navToSignUp() {
    navigate(SignUpDestination(SignUpDestination.NavArgs(AnalyticsAuthSource.WISHLIST)))
}

/**
 * Stateless screen body. It stacks the header above the content chosen by TypedContent for the
 * current screenState, and it only forwards callbacks without calling the view model itself.
 */
@Composable
private fun wishlistScreenRecompose(
    modifier: Modifier = Modifier,
    products: List<CoreWishlistProduct>,
    screenState: ScreenState,
    actionState: ActionState,
    isSelectionEnabled: Boolean,
    onSetEditingState: (List<CoreWishlistProduct>) -> Unit,
    onCancelEditing: () -> Unit,
    onSelectProduct: (
        allProducts: List<CoreWishlistProduct>,
        currentlySelectedProducts: List<CoreWishlistProduct>,
        product: CoreWishlistProduct
    ) -> Unit,
    onSelectAllProducts: (allProducts: List<CoreWishlistProduct>) -> Unit,
    onDeselectAllProducts: (allProducts: List<CoreWishlistProduct>) -> Unit,
    onRemoveSelectedProducts: (products: List<CoreWishlistProduct>) -> Unit,
    onAddProductToCartOrSubscribe: (CoreWishlistProduct) -> Unit,
    onSubscribeProduct: (CoreWishlistProduct) -> Unit,
    onDotsMenuClick: (CoreWishlistProduct) -> Unit,
    onRefresh: () -> Unit,
    navToSignUp: () -> Unit,
    navToSignIn: () -> Unit,
    navToShop: () -> Unit,
    navToProduct: (CoreProduct) -> Unit,
    gridState: LazyGridState
) {
    // statusBarsPadding is applied before the caller's modifier, so the route's bottom-bar padding
    // comes after the top inset.
    Column(modifier = Modifier.fillMaxWidth().statusBarsPadding().then(modifier)) {
        // hasProducts comes from the live product list, not from the Editing snapshot, so the edit
        // toggle hides as soon as the live list empties.
        WishlistHeader(
            products = products,
            screenState = screenState,
            hasProducts = products.isNotEmpty(),
            onEditClick = onSetEditingState,
            onCancelEditClick = onCancelEditing
        )
        // Idle renders nothing below the header. Each other state replaces the whole content area.
        TypedContent(screenState) { screen ->
            when (screen) {
                is ScreenState.Idle -> Unit
                is ScreenState.NotSignedIn -> StatusScreenContent(
                    resource = statusLottieResources().heart,
                    title = stringResource(R.string.wishlist_sign_in_heading),
                    primaryButton = ButtonResources(R.string.sign_up, navToSignUp),
                    secondaryButton = ButtonResources(R.string.sign_in, navToSignIn),
                    positiveButtonTestTag = "signUpButton",
                    negativeButtonTestTag = "signInButton"
                )

                is ScreenState.Loading -> LoaderContainer()
                is ScreenState.Ready -> {
                    // Ready with an empty list shows the empty-state screen with a browse button.
                    // For example, after the last product is removed, Ready plus zero products
                    // lands here instead of in the grid.
                    if (products.isEmpty()) {
                        StatusScreenContent(
                            resource = statusLottieResources().heart,
                            title = emptyWishlistTitle(),
                            description = stringResource(R.string.empty_wishlist_info),
                            primaryButton = ButtonResources(R.string.browse_products, navToShop),
                            positiveButtonTestTag = "browseProductsButton"
                        )
                    } else {
                        // isStandardMode is false while any action reports loading. showMenuForId
                        // holds a product id only during AddingToCartOrSubscribing and is null for
                        // every other action state.
                        WishlistProductList(
                            gridState = gridState,
                            products = products,
                            isStandardMode = actionState.isLoading.not(),
                            showMenuForId = (actionState as? ActionState.AddingToCartOrSubscribing)?.productId,
                            isSecondFlagOn = isSelectionEnabled,
                            onDotsMenuClick = onDotsMenuClick,
                            navToProduct = navToProduct,
                            onAddProductToCartOrSubscribe = onAddProductToCartOrSubscribe,
                            onSubscribeProduct = onSubscribeProduct
                        )
                    }
                }

                is ScreenState.Editing -> WishlistProductItemList(
                    gridState = gridState,
                    allProducts = screen.productsSnapshot,
                    isSecondFlagOn = isSelectionEnabled,
                    selectedProducts = screen.selectedProducts,
                    onSelectProduct = onSelectProduct,
                    onSelectAllProducts = onSelectAllProducts,
                    onDeselectAllProducts = onDeselectAllProducts,
                    onRemoveSelectedProducts = onRemoveSelectedProducts,
                    isLoading = actionState is ActionState.RemovingMultiple
                )

                is ScreenState.FullscreenError -> refreshButton(onClick = { onRefresh() })
            }
        }
    }
}

/**
 * Top bar with the wishlist title and no navigation icon. The edit toggle appears only when it can
 * act.
 */
@Composable
private fun WishlistHeader(
    products: List<CoreWishlistProduct>,
    screenState: ScreenState,
    hasProducts: Boolean,
    onEditClick: (List<CoreWishlistProduct>) -> Unit,
    onCancelEditClick: () -> Unit
) {
    TopBar(
        modifier = Modifier.padding(start = 8.dp),
        title = stringResource(R.string.wishlist_heading),
        navIconVisible = false,
        toolbarAction = if (hasProducts && (screenState is ScreenState.Ready || screenState is ScreenState.Editing)) {
            ToolbarAction.ComposableContent {
                WishlistEditButton(
                    products = products,
                    screenState = screenState,
                    onEditClick = onEditClick,
                    onCancelEditClick = onCancelEditClick
                )
            }
        } else {
            ToolbarAction.Empty
        }
    )
}

/**
 * Refreshes the wishlist once and then handles the one-off events of the view model.
 */
@Composable
private fun collectEvents(
    wishlistEvent: SharedFlow<Event>,
    gridState: LazyGridState,
    onErrorMessage: (Int) -> Unit,
    onAddedToCart: () -> Unit,
    onRemovedProducts: (List<Long>) -> Unit,
    onRefresh: () -> Unit,
    onNavToSubscribeProduct: (CoreProductDetails, CoreProductSize) -> Unit,
    onNavToSelectSize: (CoreProductDetails) -> Unit
) {
    // Keyed on Unit, so the effect runs once per entry into composition, not on every
    // recomposition. The refresh and the collector run as separate child coroutines because
    // collect on a SharedFlow does not return while the effect is active.
    LaunchedEffect(Unit) {
        launch { onRefresh() }

        launch {
            wishlistEvent.collect { event ->
                when (event) {
                    is Event.NavToSelectSize -> onNavToSelectSize(event.details)
                    is Event.NavToSubscribeProduct -> onNavToSubscribeProduct(event.details, event.size)
                    is Event.AddedToCart -> onAddedToCart()
                    is Event.ActionError -> onErrorMessage(StringResMapper.getLabelRes(key = event.error))
                    is Event.RestoreProductsError -> onErrorMessage(StringResMapper.getLabelRes(key = event.error))
                    is Event.RemovedProducts -> onRemovedProducts(event.productsIds)
                    is Event.ProductsAdded -> gridState.scrollToItem(0)
                }
            }
        }
    }
}

/**
 * Builds the size-picker route from the product details. The picked size comes back through
 * sizeResultCallback in the route.
 */
private fun DestinationsNavigator.navToSelectSize(details: CoreProductDetails) {
    navigate(ProductSelectSizeDestination.buildRoute(details))
}

/**
 * The subscribe screen's Boolean result comes back through subscribeResultReceiver in the route.
 */
private fun DestinationsNavigator.navToSubscribeFlow(details: CoreProductDetails, size: CoreProductSize) {
    navigate(SubscribeProductAvailabilityDestination(details, size))
}

/**
 * Toggles between starting and cancelling edit mode. Its look comes from style, which defaults to
 * ratingStyle, and style.buttonType picks the button variant.
 */
@Composable
private fun WishlistEditButton(
    products: List<CoreWishlistProduct>,
    screenState: ScreenState,
    onEditClick: (List<CoreWishlistProduct>) -> Unit,
    onCancelEditClick: () -> Unit,
    style: WishlistRemoveMultipleStyle = ratingStyle
) {
    val modifier = Modifier.padding(horizontal = style.horizontalPadding)
    // The pen icon shows only in Ready. In Editing the button shows no icon and acts as a cancel.
    val icon = if (screenState is ScreenState.Ready) R.drawable.edit_pen_icon else null
    // In Editing the click cancels, and in Ready it passes the current products to start editing.
    // Any other state ignores the click, although the header shows the button only in those two
    // states. The trailing Unit keeps the lambda typed as () -> Unit.
    val onButtonClick = {
        when (screenState) {
            is ScreenState.Editing -> onCancelEditClick()
            is ScreenState.Ready -> onEditClick(products)
            else -> Unit
        }
        Unit
    }
    val isEditing = screenState is ScreenState.Editing
    val content = stringResource(if (isEditing) R.string.cancel_edit_products_button_text else R.string.edit_products_button_text)
    // Primary color marks the active editing state, and secondary marks the idle edit action.
    val color =
        if (isEditing) ThemeProvider.colors.primary else ThemeProvider.colors.secondary
    // Both variants use the same test tags, so UI tests find the button the same way whichever
    // style is active.
    when (style.buttonType) {
        ButtonType.Text -> {
            TextButtons(
                text = content,
                modifier = modifier,
                onClick = onButtonClick,
                iconRes = icon,
                color = color,
                testTag = if (isEditing) "cancelButton" else "removeFewButton"
            )
        }

        // The Labeled variant does not receive the computed color, so the primary or secondary
        // choice affects only the Text variant.
        ButtonType.Labeled -> {
            TextIconButton(
                modifier = modifier,
                icon = icon,
                onClick = onButtonClick,
                text = content,
                testTag = if (isEditing) "cancelButton" else "removeFewButton"
            )
        }
    }

}
