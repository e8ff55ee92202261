/*
 * Draws the product page from the view model's state flows and turns each tap into a view-model
 * call or a navigation. productScreenContent first registers the result listeners of the size
 * sheet, the gallery and the availability subscription, and collects the view model's one-off
 * events into snackbars. It then picks a body from the UI state: the details when loaded, a
 * tappable retry text on error, and a spinner otherwise. ProductDetailsBody only lays out what it
 * is given, and each optional sub-screen link arrives as a nullable lambda whose null hides the
 * link. RecommendationsCarousel reports views, swipes and tile taps back through callbacks that
 * feed the view model's tracking.
 */
package app.product.detail

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.dashboard.bottomBarPadding
import app.navigation.DeliveryAndReturnsScreen
import app.navigation.ProductGalleryDestination
import app.navigation.ProductMaintenanceRoute
import app.navigation.ProductScreen
import app.cart.product.defaultColorItemStyle
import app.checkbox.Infobox2Banner
import app.core.copyToClipboard
import app.presentation.utils.RedirectHandler
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import kotlinx.coroutines.flow.drop
import app.navigation.ProductSelectSizeDestination
import app.navigation.ProductSizeTableScreenDestination
import app.navigation.SubscribeProductAvailabilityDestination
import app.pdp.sizes.ProductSizeItem
import app.product.availability.navigateToProductAvailability
import app.presentation.utils.getErrorRes
import app.resources2.ColorConstants
import app.ui.appbar.TopBar
import app.ui.button.PrimaryButton
import app.ui.theme2.SnackbarManager
import app.ui.theme2.ThemeProvider
import app.ui.util.formatPrice
import app.media.UrlTarget
import app.product.style.defaultProductGalleryButtonsStyle
import app.media.photoCarousel
import app.media.rememberCarouselState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import com.prirovan.app.R
import com.prirovan.app.domain.product.ProductWithSizeBundle
import com.prirovan.app.presentation.auth.common.AuthNavResult
import com.prirovan.core.data.CoreProductDetails
import com.prirovan.core.data.CoreProductInfoboxBanner
import com.prirovan.core.data.CoreShopProduct
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.NavResult
import com.ramcosta.composedestinations.result.OpenResultRecipient
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import product.ui.ProductCard

/**
 * The product page (the screen of ProductScreen): photos, name, price, colours, the chosen size
 * (picked in the size sheet, whose result selects it) and add to cart. The product is named by its
 * sku or by the product the list opened it with.
 */
@Composable
fun productScreenContent(
    sku: String?,
    product: CoreShopProduct?,
    productCategory: String?,
    productSizeResult: OpenResultRecipient<ProductWithSizeBundle>,
    isAvailableResult: OpenResultRecipient<Boolean>?,
    signInResult: OpenResultRecipient<AuthNavResult>?,
    signUpResult: OpenResultRecipient<AuthNavResult>?,
    deleteLookInResult: OpenResultRecipient<Boolean>?,
    productSizeTableResult: OpenResultRecipient<Boolean>?,
    imageViewResult: OpenResultRecipient<Int>?,
    navigator: DestinationsNavigator,
    navController: NavController,
    snackbarManager: SnackbarManager,
    viewModel: ProductViewModel = koinViewModel {
        // Koin builds the view model with the sku, the passed product and the category as its
        // parameters; a caller that passes its own viewModel skips this.
        parametersOf(ProductViewModel.ProductViewModelArgs(sku, product, productCategory))
    },
) {
    // Only a value result selects a size, so a cancelled sheet changes nothing; the product code
    // comes from the returned bundle rather than from the page's details.
    productSizeResult.onNavResult { result ->
        if (result is NavResult.Value) viewModel.selectSize(result.value.product.code, result.value.size)
    }
    // The gallery answers with the photo it was left on; the page's carousel starts again on it.
    var photoPage by rememberSaveable { mutableIntStateOf(0) }
    // photoPage is kept by rememberSaveable across recreation and is handed to the carousel as its
    // initial page.
    imageViewResult?.onNavResult { result ->
        if (result is NavResult.Value) photoPage = result.value
    }
    // Only a true answer shows the success snackbar; a false or cancelled result shows nothing.
    isAvailableResult?.onNavResult { result ->
        if (result is NavResult.Value && result.value) snackbarManager.showSuccessSnackbar(R.string.subscribed_to_product)
    }
    // Keyed on the view model, so the collection starts once, restarts only if a different view
    // model is passed, and stops when the screen leaves composition.
    LaunchedEffect(viewModel) {
        // Errors become a snackbar of the resource picked by getErrorRes; Refreshed needs no UI
        // here.
        viewModel.events.collect { event ->
            when (event) {
                is ProductViewModel.ProductEvent.AddedToCart -> snackbarManager.showSuccessSnackbar(R.string.product_added_to_cart)
                is ProductViewModel.ProductEvent.Error -> snackbarManager.showSnackbar(event.error.getErrorRes())
                is ProductViewModel.ProductEvent.Refreshed -> Unit
            }
        }
    }
    // Each collectAsState recomposes the screen when its flow emits; uiState alone decides which
    // body is drawn below.
    val uiState by viewModel.uiState.collectAsState()
    // selectedSize stays null until a size is chosen; while null, add to cart opens the size sheet
    // and no "notify me" link is offered.
    val selectedSize by viewModel.selectedSize.collectAsState()
    // The add-to-cart button shows its loading state only while this equals InProgress.
    val addToCartState by viewModel.addToCartState.collectAsState()
    // The low-stock answer is read only when the size-sheet route is built, so the sheet gets the
    // value current at the tap.
    val lowStock by viewModel.lowStock.collectAsState()
    // Null recommendations, or recommendations with an empty product list, leave the carousel out
    // of the page.
    val recommendations by viewModel.recommendations.collectAsState()
    // Drawn as one item each above the photos; an empty list draws no banner.
    val infoboxBanners by viewModel.infoboxBanners.collectAsState()
    // The context and the URI handler are captured here because the clipboard copy and the
    // redirect handler need them inside non-composable click lambdas.
    val context = LocalContext.current
    val uriHandler = LocalUriHandler.current

    // Keeps the top bar clear of the status bar and the content clear of the bottom bar, whose
    // padding is derived from the nav controller.
    Column(Modifier.statusBarsPadding().bottomBarPadding(navController).fillMaxSize()) {
        // The title falls back from the loaded name to the name of the product the list passed, so
        // a page opened from a list has a title while loading; a page opened by sku alone has none
        // until loaded.
        TopBar(
            title = (uiState as? ProductViewModel.UiState.Loaded)?.data?.name ?: product?.name,
            navIconRes = ColorConstants.icArrowBack,
            onNavBack = navigator::navigateUp,
        )
        // Any state that is neither Loaded nor Error shows the spinner.
        when (val state = uiState) {
            is ProductViewModel.UiState.Loaded -> ProductDetailsBody(
                details = state.data,
                sizeName = selectedSize?.sizeName,
                isAddingToCart = addToCartState == ProductViewModel.AddToCartState.InProgress,
                onColorClick = viewModel::selectColor,
                onSoldOutSizeClick = { size -> viewModel.selectSize(state.data.code, size) },
                onSizeClick = {
                    // The size sheet shows the low-stock message (when a low-stock answer came).
                    viewModel.trackPdpLowStockSeen()
                    navigator.navigate(ProductSelectSizeDestination.buildRoute(state.data, lowStock.lowStock))
                },
                onAddToCartClick = {
                    // Without a chosen size the size sheet opens first; its result selects the size.
                    val size = selectedSize
                    if (size == null) {
                        // The sheet's answer returns through productSizeResult, which only selects
                        // the size, so the customer taps add to cart again to add it.
                        navigator.navigate(ProductSelectSizeDestination.buildRoute(state.data, lowStock.lowStock))
                    } else {
                        // The local val lets the null check smart-cast the delegated selectedSize
                        // before it is handed to addToCart.
                        viewModel.addToCart(state.data, size)
                    }
                },
                // A chosen size that is sold out offers "notify me" (its e-mail screen answers true once subscribed).
                onNotifyMeClick = selectedSize?.takeIf { !it.isAvailable }?.let { size ->
                    { navigator.navigate(SubscribeProductAvailabilityDestination(state.data, size)) }
                },
                onSizeTableClick = state.data.sizeTable?.content?.tables?.takeIf { it.isNotEmpty() }?.let { tables ->
                    { navigator.navigate(ProductSizeTableScreenDestination.buildRoute(ArrayList(tables))) }
                },
                onCareClick = state.data.instructions.takeIf { it.hasContent() }?.let { instructions ->
                    { navigator.navigate(ProductMaintenanceRoute(instructions)) }
                },
                onDeliveryClick = { navigator.navigate(DeliveryAndReturnsScreen.createRoute(state.data)) },
                onStoresClick = { navigator.navigateToProductAvailability(state.data, selectedSize?.sizeId) },
                onPhotoClick = { index -> navigator.navigate(ProductGalleryDestination.buildRoute(ArrayList(state.data.photos), index, state.data)) },
                photoPage = photoPage,
                infoboxBanners = infoboxBanners,
                // A banner's coupon code is copied; a banner without one opens its redirect.
                onCodeCopied = { code ->
                    context.copyToClipboard(code)
                    snackbarManager.showSuccessSnackbar(R.string.coupon_code_copied)
                },
                onRedirectClicked = { redirect -> with(RedirectHandler) { navigator.handleRedirect(context, uriHandler, redirect) } },
                recommendations = recommendations?.takeIf { it.products.isNotEmpty() }?.let { found ->
                    {
                        // The carousel is passed as a composable lambda and drawn at the end of
                        // the details column; found is non-null and holds at least one product
                        // here. A tile tap tracks the click with the tile's slot id (an empty
                        // string when the product has no slot) and opens a new product page for
                        // that tile with the same category.
                        RecommendationsCarousel(
                            recommendations = found,
                            onShown = { viewModel.trackListViewed(found.products, found.campaign.title, found.campaign.campaignName) },
                            onSwiped = { index ->
                                viewModel.trackCarouselSwiped(
                                    found.campaign.title, found.campaign.campaignName, found.products[index].code, index, found.products
                                )
                            },
                            onProductClick = { index, item ->
                                viewModel.trackCampaignClick(
                                    found.campaign, found.slotIds[item.code].orEmpty(), state.data.code, item.code, index, found.products
                                )
                                navigator.navigate(ProductScreen.buildRoute(product = item, productCategory = productCategory))
                            },
                        )
                    }
                },
            )
            is ProductViewModel.UiState.Error -> Box(Modifier.fillMaxSize(), Alignment.Center) {
                // The error text doubles as the retry: a tap calls loadProductDetails, which
                // drives uiState again.
                Text(
                    text = stringResource(R.string.error_message_default),
                    modifier = Modifier.clickable { viewModel.loadProductDetails() }.testTag("productError"),
                )
            }
            else -> Box(Modifier.fillMaxSize(), Alignment.Center) { CircularProgressIndicator() }
        }
    }
}

/**
 * Lays out one loaded product; it holds no state of its own beyond the theme reads, so every
 * change arrives through its parameters and every tap leaves through its lambdas.
 */
@Composable
private fun ProductDetailsBody(
    details: CoreProductDetails,
    sizeName: String?,
    isAddingToCart: Boolean,
    onColorClick: (com.prirovan.core.data.CoreProductColorOption, CoreProductDetails) -> Unit,
    onSoldOutSizeClick: (com.prirovan.core.data.CoreProductSize) -> Unit,
    onSizeClick: () -> Unit,
    onAddToCartClick: () -> Unit,
    onNotifyMeClick: (() -> Unit)?,
    onSizeTableClick: (() -> Unit)?,
    onCareClick: (() -> Unit)?,
    onDeliveryClick: () -> Unit,
    onStoresClick: () -> Unit,
    onPhotoClick: (Int) -> Unit,
    photoPage: Int,
    infoboxBanners: List<CoreProductInfoboxBanner>,
    onCodeCopied: (String) -> Unit,
    onRedirectClicked: (com.prirovan.core.data.CoreRedirect) -> Unit,
    recommendations: (@Composable () -> Unit)? = null,
) {
    val colors = ThemeProvider.currentColors
    val texts = ThemeProvider.currentTypography
    // The colour and gallery-button styles are read once per composition and shared by the items
    // below.
    val colorItemStyle = defaultColorItemStyle()
    val galleryButtons = defaultProductGalleryButtonsStyle()
    // The list holds one item per banner, then the photo carousel, then a single item with all the
    // remaining content.
    LazyColumn(Modifier.fillMaxSize().testTag("productDetails")) {
        // The back end's infobox banners of this product (or those for every product) over its photos.
        items(infoboxBanners) { banner ->
            Infobox2Banner(Modifier.testTag("productInfobox"), banner, onCodeCopied = onCodeCopied, onRedirectClicked = onRedirectClicked)
        }
        // pageCount follows the photo list, so a product with one photo gets a one-page carousel;
        // the product code is the state's key.
        item {
            // A tap opens the photo in the full-screen gallery; the indicators show under more than one photo.
            photoCarousel(
                modifier = Modifier.fillMaxWidth().height(400.dp),
                photos = details.photos.map { UrlTarget.InternalUrl(it) },
                onPhotoClick = { _, index -> onPhotoClick(index) },
                backgroundColor = colors.photoBackground,
                resetZoomIcon = ColorConstants.icClose,
                resetIconTint = galleryButtons.zoomOutIconTint,
                resetButtonColor = galleryButtons.zoomOutIconBackground,
                state = rememberCarouselState(pageCount = details.photos.size, key = details.code, initialPage = photoPage),
                indicators = ProductAvailabilityComposables.lambda,
            )
        }
        // Everything below the photos is one column inside one lazy item, so it is composed as a
        // whole rather than item by item.
        item {
            Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(details.name, style = texts.bodyMedium, color = colors.textPrimary, modifier = Modifier.testTag("productName"))
                // The shown amount is the discount field; it takes the sale colour only when it is
                // below the price, e.g. price 100 and discount 80 shows 80 in the sale colour,
                // while 100 and 100 shows 100 in the primary text colour.
                Text(
                    formatPrice(details.discount, details.currency),
                    style = texts.bodyBold,
                    color = if (details.discount < details.price) colors.sale else colors.textPrimary,
                    modifier = Modifier.testTag("productPrice"),
                )
                // The colour row is drawn only when the product has colour options; an option tap
                // reaches selectColor with that option and these details.
                if (details.colorOptions.isNotEmpty()) {
                    LazyRow(horizontalArrangement = Arrangement.spacedBy(12.dp), contentPadding = PaddingValues(vertical = 4.dp)) {
                        items(details.colorOptions) { option ->
                            with(ColorOptionItem(option, details, colorItemStyle, onColorClick)) { renderItem() }
                        }
                    }
                }
                // Sold-out sizes stay pickable here (the size sheet offers only those in stock): a picked one offers "notify me"
                // (a size pill with enabled false stays clickable).
                details.sizes.filter { !it.isAvailable }.takeIf { it.isNotEmpty() }?.let { soldOut ->
                    LazyRow(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                        // A sold-out pill counts as selected when its name equals the chosen
                        // size's name, so the match is by name, not by id.
                        items(soldOut) { size ->
                            ProductSizeItem(Modifier.testTag("soldOutSize"), size, selected = size.sizeName == sizeName,
                                onSizeSelected = onSoldOutSizeClick, enabled = false)
                        }
                    }
                }
                // Shows the chosen size's name, or the "select size" text while none is chosen; a
                // tap opens the size sheet through onSizeClick.
                Text(
                    text = sizeName ?: stringResource(R.string.select_size),
                    style = texts.body,
                    color = colors.textPrimary,
                    modifier = Modifier.fillMaxWidth().clickable(onClick = onSizeClick).padding(vertical = 12.dp).testTag("selectSizeButton"),
                )
                // The button's tap goes to onAddToCartClick, which opens the size sheet when no
                // size is chosen and adds to cart otherwise.
                PrimaryButton(
                    onClick = onAddToCartClick,
                    text = stringResource(R.string.add_to_cart),
                    isLoading = isAddingToCart,
                    testTag = "addToCartButton",
                )
                // The product's sub-screens: notify me, size table, care instructions, delivery and returns, stock in stores.
                listOfNotNull(
                    onNotifyMeClick?.let { Triple(R.string.notify_when_available, "notifyMeButton", it) },
                    onSizeTableClick?.let { Triple(R.string.product_size_table, "sizeTableButton", it) },
                    onCareClick?.let { Triple(R.string.maintenance_title, "maintenanceButton", it) },
                    Triple(R.string.shipping_and_returns_title, "shippingAndReturnsButton", onDeliveryClick),
                    Triple(R.string.availability_title, "storesAvailabilityButton", onStoresClick),
                ).forEach { (label, tag, onClick) ->
                    Text(
                        text = stringResource(label),
                        style = texts.body,
                        color = colors.textPrimary,
                        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 12.dp).testTag(tag),
                    )
                }
                // When given, the recommendations close the details column, after all the
                // sub-screen links.
                recommendations?.invoke()
            }
        }
    }
}

/**
 * The product's recommendations (the personalisation campaign): its title and a row of product
 * tiles. [onShown] reports the list once shown, [onSwiped] the first visible tile after each swipe,
 * [onProductClick] a tapped tile (its index and product).
 */
@Composable
private fun RecommendationsCarousel(
    recommendations: app.data.CoreRecommendations,
    onShown: () -> Unit,
    onSwiped: (Int) -> Unit,
    onProductClick: (Int, CoreShopProduct) -> Unit,
) {
    // The same list state drives the tile row and the swipe tracker, so the tracker reads the
    // row's real scroll position.
    val listState = rememberLazyListState()
    // Keyed on the recommendations, so the view is reported once per distinct recommendations
    // value and again only if a new one arrives.
    LaunchedEffect(recommendations) { onShown() }
    LaunchedEffect(listState) {
        // snapshotFlow emits the first visible index only when it changes, and drop(1) skips the
        // index present at start, so only scrolls report; scrolling until the third tile leads
        // reports 2.
        snapshotFlow { listState.firstVisibleItemIndex }.drop(1).collect { onSwiped(it) }
    }
    Column(Modifier.padding(vertical = 16.dp)) {
        // The campaign's title heads the row.
        Text(
            recommendations.campaign.title,
            style = ThemeProvider.currentTypography.bodyBold,
            color = ThemeProvider.currentColors.textPrimary,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        )
        // The tiles sit 1dp apart in a row that scrolls with the shared state.
        LazyRow(state = listState, horizontalArrangement = Arrangement.spacedBy(1.dp)) {
            // The index travels with the product so that a tap reports the tile's position.
            itemsIndexed(recommendations.products) { index, item ->
                Box(Modifier.width(160.dp)) {
                    // Each tile is a fixed 160dp box, so the row's width grows with the number of
                    // products.
                    ProductCard(item, onItemClick = { onProductClick(index, item) }, onWishlistClick = null, showFullPrice = true)
                }
            }
        }
    }
}
