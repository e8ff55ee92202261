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
import app.analytics.events2.WishlistAnalytics
import app.checkbox.LoaderContainer
import app.dashboard.bottomBarPaddingModifier
import app.haptics.vibrate
import app.media.TypedContent
import app.navigation.EmptyRoute
import app.navigation.HomeState
import app.navigation.ProductScreen
import app.navigation.ProductSelectSizeDestination
import app.navigation.SignInDestination
import app.navigation.SignUpDestination
import app.navigation.SubscribeProductAvailabilityDestination
import app.presentation.utils.mapError
import app.presentation.utils.mapToResource
import app.presentation.utils.openSignInScreen
import app.resources2.R
import app.status.ButtonResources
import app.status.refreshButton
import app.ui.button.labeledButton
import app.ui.button.textButton
import app.ui.header.TrailingContent
import app.ui.header.bottomBarPadding
import app.ui.theme2.SnackbarHandler
import app.ui.theme2.ThemeProvider
import app.ui.theme2.WishlistRemoveMultipleStyle
import app.ui.theme2.emptyWishlistTitle
import app.ui.theme2.wishlistButtonStyle
import app.ui.util.EventBus
import app.ui.util.navigate
import app.ui.util.scrollToAndResetNested
import app.wishlist.WishlistViewModel.ActionState
import app.wishlist.WishlistViewModel.Event
import app.wishlist.WishlistViewModel.ScreenState
import app.wishlist4.navToWishlistProductItemMenuSheet
import com.prirovan.app.common.design.states.StatusScreen
import com.prirovan.app.common.design.states.statusLottieResources
import com.prirovan.app.domain.product.ProductWithSizeBundle
import com.prirovan.app.presentation.common.FeatureFlagsCommonViewModel
import com.prirovan.app.presentation.wishlist.WishlistProductItemList
import com.prirovan.app.presentation.wishlist.WishlistProductList
import com.prirovan.app.presentation.wishlist.WishlistProductMenuActionBundle
import com.prirovan.core.analytics.tracking.AnalyticsAuthSource
import com.prirovan.core.data.CoreProduct
import com.prirovan.core.data.CoreProductDetails
import com.prirovan.core.data.CoreProductSize
import com.prirovan.core.data.CoreWishlistProduct
import com.prirovan.core.data.toProductNavArgs
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.NavResult
import com.ramcosta.composedestinations.result.OpenResultRecipient
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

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
    val gridState: LazyGridState = rememberLazyGridState()
    val view = LocalView.current
    val context = LocalContext.current
    scrollToTopEvent.scrollToAndResetNested(gridState)

    // The effect inside collectEvents keeps the callbacks passed on the first composition. These
    // lambdas should therefore only capture objects that stay the same across recompositions, such
    // as the view model, the snackbar handler and the navigators.
    collectEvents(
        wishlistEvent = viewModel.events,
        gridState = gridState,
        onErrorMessage = { snackbarHandler.showErrorSnackbar(it) },
        onAddedToCart = {
            snackbarHandler.showSnackbar(
                R.string.product_added_sign_in,
                actionLabel = R.string.trans_log_in,
                onActionClick = { navController.openSignInScreen() }
            )
            vibrate(view, "reserved_persistent_preferences")
        },
        onRemovedProducts = { productsIds ->
            snackbarHandler.showSnackbar(
                R.string.snackbar_message_remove_from_wishlist,
                actionLabel = R.string.snackbar_action_undo,
                onActionClick = { viewModel.removeProducts(productsIds) }
            )
        },
        onRefresh = viewModel::refresh,
        onNavToSubscribeProduct = { details, size -> destinationsNavigator.navToSubscribeFlow(details, size) },
        onNavToSelectSize = { details -> destinationsNavigator.navToSelectSize(details) }
    )

    // A canceled result becomes null, so dismissing the size picker adds nothing and opens
    // nothing.
    sizeResultCallback.onNavResult { result ->
        val bundle = when (result) {
            is NavResult.Canceled -> null
            is NavResult.Value -> result.value
        }
        if (bundle != null) {
            // An available size goes straight to the cart, otherwise the user can subscribe to it
            if (bundle.size.isAvailable) {
                viewModel.addToCart(bundle.product, bundle.size)
            } else {
                destinationsNavigator.navToSubscribeFlow(bundle.product, bundle.size)
            }
        }
    }

    // Only an explicit true result shows the confirmation. A false or canceled result is ignored.
    subscribeResultReceiver.onNavResult { result ->
        if (result is NavResult.Value && result.value) {
            snackbarHandler.showSnackbar(R.string.subscribed_to_product)
        }
    }

    productMenuResultReceiver.onNavResult { result ->
        val bundle = when (result) {
            is NavResult.Canceled -> null
            is NavResult.Value -> result.value
        }
        // A canceled menu sheet does nothing. The menu action receives the current context.
        bundle?.let { viewModel.onMenuAction(it, context) }
    }

    val modifier = bottomBarPaddingModifier(modifier = Modifier, navController = navController)
    val products by viewModel.wishlistProducts.collectAsStateWithLifecycle()
    val screenState by viewModel.screenState.collectAsStateWithLifecycle()
    val actionState by viewModel.loadingState.collectAsStateWithLifecycle()
    // secondFlag is passed to the list as isSecondFlagOn under the name isSelectionEnabled.
    val isSelectionEnabled by model.secondFlag.collectAsStateWithLifecycle()
    wishlistScreenRecompose(
        modifier = modifier,
        products = products,
        screenState = screenState,
        actionState = actionState,
        isSelectionEnabled = isSelectionEnabled,
        onSetEditingState = viewModel::setEditingState,
        onCancelEditing = viewModel::cancelEditing,
        onSelectProduct = viewModel::selectProduct,
        onSelectAllProducts = viewModel::selectAllProducts,
        onDeselectAllProducts = viewModel::deselectAllProducts,
        onRemoveSelectedProducts = viewModel::removeSelectedProducts,
        onAddProductToCartOrSubscribe = viewModel::addProductToCartOrSubscribe,
        onSubscribeProduct = { product ->
            WishlistAnalytics.trackAvailabilityNotificationClick(product)
            viewModel.removeProductFromWishlist(product)
        },
        onDotsMenuClick = destinationsNavigator::navToWishlistProductItemMenuSheet,
        onRefresh = viewModel::refresh,
        navToSignUp = {
            AuthTracking.trackSignUpClick(AnalyticsAuthSource.WISHLIST)
            destinationsNavigator.navToSignUp()
        },
        navToSignIn = {
            AuthTracking.trackSignInClick(AnalyticsAuthSource.WISHLIST)
            destinationsNavigator.navToSignIn()
        },
        navToShop = navController::navToShop,
        navToProduct = destinationsNavigator::navToProduct,
        gridState = gridState
    )
}

private fun NavController.navToShop() {
    navigate(HomeState.route, graph = EmptyRoute)
}

/**
 * The product is converted to navigation arguments before it is passed to ProductScreen.
 */
private fun DestinationsNavigator.navToProduct(product: CoreProduct) {
    navigate(ProductScreen(product = product.toProductNavArgs()))
}

/**
 * AnalyticsAuthSource.WISHLIST is sent both to the click tracking in WishlistRoute and to the
 * destination, so both report the same source.
 */
private fun DestinationsNavigator.navToSignIn() {
    navigate(SignInDestination(AnalyticsAuthSource.WISHLIST))
}

/**
 * Uses the same source as sign-in so sign-up and sign-in are attributed alike.
 */
private fun DestinationsNavigator.navToSignUp() {
    navigate(SignUpDestination(AnalyticsAuthSource.WISHLIST))
}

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
        allProductIds: List<String>,
        currentlySelectedProductIds: List<String>,
        product: CoreWishlistProduct
    ) -> Unit,
    onSelectAllProducts: (allProductIds: List<String>) -> Unit,
    onDeselectAllProducts: (allProductIds: List<String>) -> Unit,
    onRemoveSelectedProducts: (productIds: List<String>) -> Unit,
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
    // The status bar inset is applied before the caller's modifier, so the bottom bar padding
    // passed in from WishlistRoute is added inside that inset.
    Column(modifier = Modifier.fillMaxWidth().statusBarsPadding().then(modifier)) {
        WishlistHeader(
            products = products,
            screenState = screenState,
            hasProducts = products.isNotEmpty(),
            onEditClick = onSetEditingState,
            onCancelEditClick = onCancelEditing
        )
        TypedContent(screenState) { screen ->
            when (screen) {
                is ScreenState.Idle -> Unit
                is ScreenState.SignInRequired -> StatusScreen(
                    animation = statusLottieResources.wishlist,
                    title = stringResource(R.string.wishlist_sign_in_heading),
                    primaryButton = ButtonResources(R.string.sign_up, navToSignUp),
                    secondaryButton = ButtonResources(R.string.sign_in, navToSignIn),
                    isCentered = true,
                    primaryButtonTestTag = "signUpButton",
                    secondaryButtonTestTag = "signInButton"
                )

                is ScreenState.Loading -> LoaderContainer()
                is ScreenState.Content -> {
                    // Content with an empty list shows the empty state instead of the grid.
                    // Because hasProducts is false here, the header hides the edit button too.
                    if (products.isEmpty()) {
                        StatusScreen(
                            animation = statusLottieResources.wishlist,
                            title = emptyWishlistTitle(),
                            description = stringResource(R.string.empty_wishlist_info),
                            primaryButton = ButtonResources(R.string.browse_products, navToShop),
                            primaryButtonTestTag = "browseProductsButton"
                        )
                    } else {
                        // Standard mode is turned off while any action is loading. showMenuForId
                        // is set only for a single-product load, so bulk loading passes null.
                        WishlistProductList(
                            gridState = gridState,
                            products = products,
                            isStandardMode = actionState.isLoading.not(),
                            showMenuForId = (actionState as? ActionState.ProductLoading)?.productId,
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
                    allProductIds = screen.allProductIds,
                    isSecondFlagOn = isSelectionEnabled,
                    selectedProductIds = screen.selectedProductIds,
                    onSelectProduct = onSelectProduct,
                    onSelectAllProducts = onSelectAllProducts,
                    onDeselectAllProducts = onDeselectAllProducts,
                    onRemoveSelectedProducts = onRemoveSelectedProducts,
                    isLoading = actionState is ActionState.ProductsLoading
                )

                is ScreenState.Error -> refreshButton(onRefresh = { onRefresh() })
            }
        }
    }
}

@Composable
private fun WishlistHeader(
    products: List<CoreWishlistProduct>,
    screenState: ScreenState,
    hasProducts: Boolean,
    onEditClick: (List<CoreWishlistProduct>) -> Unit,
    onCancelEditClick: () -> Unit
) {
    bottomBarPadding(
        modifier = Modifier.padding(start = 8.dp),
        text = stringResource(R.string.wishlist_heading),
        contentDescription = stringResource(R.string.wishlist_heading),
        trailingContent = if (hasProducts && (screenState is ScreenState.Content || screenState is ScreenState.Editing)) {
            TrailingContent.Custom {
                WishlistEditButton(
                    products = products,
                    screenState = screenState,
                    onEditClick = onEditClick,
                    onCancelEditClick = onCancelEditClick
                )
            }
        } else {
            TrailingContent.None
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
    onRemovedProducts: (List<String>) -> Unit,
    onRefresh: () -> Unit,
    onNavToSubscribeProduct: (CoreProductDetails, CoreProductSize) -> Unit,
    onNavToSelectSize: (CoreProductDetails) -> Unit
) {
    // The effect is keyed on Unit, so it starts once when the screen enters composition and is not
    // restarted by recomposition. The refresh and the event collection run as sibling coroutines,
    // so a slow refresh never delays collecting. The collect never returns, so it stops only when
    // the effect leaves composition.
    LaunchedEffect(Unit) {
        launch { onRefresh() }

        launch {
            wishlistEvent.collect { event ->
                when (event) {
                    is Event.SelectSize -> onNavToSelectSize(event.details)
                    is Event.SubscribeProduct -> onNavToSubscribeProduct(event.details, event.size)
                    is Event.AddedToCart -> onAddedToCart()
                    is Event.ErrorMessage -> onErrorMessage(event.error.mapError())
                    is Event.ErrorResource -> onErrorMessage(event.error.mapToResource(R.string.default_api_error))
                    is Event.RemovedProducts -> onRemovedProducts(event.productsIds)
                    is Event.ScrollToTop -> gridState.scrollToItem(0)
                }
            }
        }
    }
}

/**
 * Called when the view model asks for a size before the product can be added.
 */
private fun DestinationsNavigator.navToSelectSize(details: CoreProductDetails) {
    navigate(ProductSelectSizeDestination(details))
}

/**
 * Reached both from a SubscribeProduct event and from picking a size that is not available.
 */
private fun DestinationsNavigator.navToSubscribeFlow(details: CoreProductDetails, size: CoreProductSize) {
    navigate(SubscribeProductAvailabilityDestination(details, size))
}

@Composable
private fun WishlistEditButton(
    products: List<CoreWishlistProduct>,
    screenState: ScreenState,
    onEditClick: (List<CoreWishlistProduct>) -> Unit,
    onCancelEditClick: () -> Unit,
    style: WishlistRemoveMultipleStyle = wishlistButtonStyle()
) {
    val modifier = Modifier.padding(horizontal = style.horizontalPadding())
    // Only the edit state gets the pen icon. The cancel label in Editing has no icon.
    val icon = if (screenState is ScreenState.Content) R.drawable.edit_pen_icon else null
    // The header renders this button only in Content or Editing, so the else branch is not reached
    // from WishlistHeader. The trailing Unit makes the lambda's type () -> Unit whatever the when
    // branches return.
    val onButtonClick = {
        when (screenState) {
            is ScreenState.Editing -> onCancelEditClick()
            is ScreenState.Content -> onEditClick(products)
            else -> Unit
        }
        Unit
    }
    val isEditing = screenState is ScreenState.Editing
    // The label, color and test tag all switch on the same isEditing flag, so the button reads as
    // cancel only while editing.
    val content = stringResource(if (isEditing) R.string.cancel_edit_products_button_text else R.string.edit_products_button_text)
    val color =
        if (isEditing) ThemeProvider.colors.primary else ThemeProvider.colors.secondary
    // Both button types share the click handler, icon, label and test tag. Color and text style
    // are applied only to the text button.
    when (style.buttonType()) {
        ButtonType.Text -> {
            textButton(
                text = content,
                modifier = modifier,
                onClick = onButtonClick,
                leadingIcon = icon,
                color = color,
                style = style.textStyle(),
                testTag = if (isEditing) "cancelButton" else "removeFewButton"
            )
        }

        ButtonType.Labeled -> {
            labeledButton(
                modifier = modifier,
                leadingIcon = icon,
                onClick = onButtonClick,
                text = content,
                testTag = if (isEditing) "cancelButton" else "removeFewButton"
            )
        }
    }

}
