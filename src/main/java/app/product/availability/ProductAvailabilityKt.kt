/*
 * Builds the Compose screen that shows which pickup points stock a product, and the navigation
 * call that opens it. ProductAvailabilityScreen gets a StoreSearchViewModel from Koin, collects
 * its availability, search, phrase and size flows into state, and passes that state plus
 * view-model method references to the stateless ProductAvailabilityContent. That content draws a
 * header, the product cell, an optional size picker and a search bar, then picks one body for the
 * current availability state. The store list shows each pickup point's address next to a stock
 * indicator whose label, colour and bar fill all come from the stock level. View-model errors go
 * to the snackbar handler, and refresh is passed as the resume handler.
 */
@file:OptIn(ExperimentalPermissionsApi::class)

package app.product.availability

import androidx.activity.compose.BackHandler
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.compose.ui.unit.Dp
import app.analytics.events2.ConsentAnalyticsKt.allowPreciseLocation
import app.checkbox.LoaderContainer
import app.checkbox.rememberLocationPermission
import app.core.openAppSettings
import app.map.screen.PhoneNumberRow
import app.media.AnimatedStateContent
import app.media.LifecycleEventEffect
import app.media.SpacerHeight
import app.media.SpacerWidth
import app.media.StringResourceText
import app.media.StringText
import app.status.ButtonResources
import app.ui.appbar.HeaderBar
import app.ui.theme2.titleStyle
import app.ui.util.withOptionalTestTag as matcherTag
import cells.productHorizontalCell
import app.checkbox.SearchBar
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.prirovan.app.R
import com.prirovan.app.common.design.pills.BrandSingleSelectionSizes as BrandSizes
import com.prirovan.app.common.design.states.ScreenStateResource
import com.prirovan.app.common.design.states.StatusScreenWithActions
import com.prirovan.app.common.design.states.statusLottieResources
import com.prirovan.core.data.CorePickupPoint
import com.prirovan.core.data.CorePickupPointAddress
import com.prirovan.core.data.CoreProductAvailabilityStockLevel
import com.prirovan.core.data.CoreProductDetails
import com.prirovan.core.data.CoreProductSize
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import app.ui.theme2.ProductAvailabilityScreenStyle
import app.ui.theme2.SnackbarHandler
import app.ui.theme2.ThemeProvider
import app.navigation.ProductAvailabilityDestination
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Shared by the back handler: moves focus off the search field and tells the caller that search
 * lost focus, in that order.
 */
private fun clearFocusAndNotifyLost(
    focusManager: FocusManager,
    onSearchLostFocus: () -> Unit,
) {
    focusManager.clearFocus()
    onSearchLostFocus()
}

@Composable
private fun ProductAvailabilityContent(
    product: CoreProductDetails,
    availabilityState: StoreSearchViewModel.AvailabilityState,
    searchState: StoreSearchViewModel.SearchState,
    searchPhrase: String,
    size: CoreProductSize?,
    locationPermissionState: MultiplePermissionsState,
    onUpdateSelectedSize: (CoreProductSize) -> Unit,
    onUpdateSearchPhrase: (String) -> Unit,
    onSearchClear: () -> Unit,
    onSearchAction: (String) -> Unit,
    navBack: () -> Unit,
    onRefresh: () -> Unit,
    onSearchFocus: () -> Unit,
    onSearchLostFocus: () -> Unit,
    onCancelSearchMode: () -> Unit,
    style: ProductAvailabilityScreenStyle = titleStyle,
) {
    val keyboard = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current

    // Enabled only while search is active, so a back press in search mode leaves search instead of
    // leaving the screen; when search is inactive, back is not intercepted here and navigation
    // handles it.
    BackHandler(enabled = searchState.isActive) {
        clearFocusAndNotifyLost(focusManager, onSearchLostFocus)
    }

    Box(modifier = Modifier.fillMaxSize().imePadding()) {
        // The lambda's parameter shadows the outer availabilityState, so everything below,
        // including the header and product cell, reads the state value that AnimatedStateContent
        // hands in.
        AnimatedStateContent(targetState = availabilityState) { availabilityState ->
            Column {
                HeaderBar(
                    navIconRes = R.drawable.ic_back,
                    title = stringResource(id = R.string.availability_title),
                    onNavClick = navBack,
                )

                productHorizontalCell(
                    product = product,
                    color = product.color,
                )

                // The size label and picker appear only when the product has more than one size; a
                // product with one size or none skips this whole block.
                if (product.sizes.size > 1) {
                    SpacerHeight(height = 8.dp)

                    StringResourceText(
                        resId = R.string.select_size,
                        style = style.selectSizeTextStyle,
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 11.dp),
                        color = style.selectSizeTextColor,
                        allCaps = style.selectSizeTextAllCaps,
                        testTag = "productSizeLabel",
                    )

                    SpacerHeight(height = 8.dp)

                    // selectedSizeId is null until a size is chosen; picking a size goes straight
                    // to onUpdateSelectedSize.
                    BrandSizes(
                        sizes = product.sizes,
                        selectedSizeId = size?.sizeId,
                        onSizeSelected = onUpdateSelectedSize,
                        false,
                    )

                    SpacerHeight(height = style.selectSizeBottomSpacing)
                }

                // The search bar is hidden only in NoSizeSelected; every other state shows it,
                // including Loading, Error and NoLocationPermission.
                if (availabilityState != StoreSearchViewModel.AvailabilityState.NoSizeSelected) {
                    SpacerHeight(height = 16.dp)

                    SearchBar(
                        searchPhrase = searchPhrase,
                        label = stringResource(id = R.string.search_placeholder),
                        requestFocus = false,
                        onSearchPhraseChanged = onUpdateSearchPhrase,
                        onCancelSearchMode = onCancelSearchMode,
                        onSearchAction = { query ->
                            onSearchAction(query)
                            focusManager.clearFocus()
                            keyboard?.hide()
                        },
                        onClear = onSearchClear,
                        onFocused = onSearchFocus,
                        onUnfocused = onSearchLostFocus,
                    )

                    SpacerHeight(height = 16.dp)
                }

                Box(
                    modifier = Modifier.fillMaxSize(),
                ) {
                    // The when has no else branch, so it must cover every AvailabilityState;
                    // AvailableStores is the only case that carries data. The states drawn with a
                    // ProgressIndicator, RefreshButton or PermissionRequestButton are centred
                    // through this Box's align modifier, and NoResultState centres itself.
                    when (availabilityState) {
                        is StoreSearchViewModel.AvailabilityState.AvailableStores ->
                            PickupPointsList(
                                stores = availabilityState.stores,
                                productAvailabilityScreenStyle = style,
                            )

                        StoreSearchViewModel.AvailabilityState.Loading ->
                            ProgressIndicator(
                                modifier = Modifier.align(Alignment.Center).padding(bottom = 16.dp),
                            )
                        StoreSearchViewModel.AvailabilityState.Error ->
                            RefreshButton(
                                modifier = Modifier.align(Alignment.Center).padding(bottom = 16.dp),
                                onRefresh = { onRefresh() },
                            )
                        StoreSearchViewModel.AvailabilityState.NoLocationPermission ->
                            PermissionRequestButton(
                                modifier = Modifier.align(Alignment.Center),
                                permissionState = locationPermissionState,
                            )

                        // Uses the hanger animation in place of NoResultState's default search
                        // animation, and shows no title.
                        StoreSearchViewModel.AvailabilityState.NoSizeSelected ->
                            NoResultState(
                                messageRes = R.string.select_size_message,
                                resource = statusLottieResources().hanger,
                            )

                        StoreSearchViewModel.AvailabilityState.SearchLocationNotFound ->
                            NoResultState(
                                modifier = Modifier.padding(bottom = 16.dp),
                                titleRes = R.string.no_results_title,
                                messageRes = R.string.no_results_for_location,
                            )

                        // The message depends on how many sizes the product has: with one size
                        // noResultsMessage returns the single-size text, and with three sizes it
                        // returns the selected-size text.
                        StoreSearchViewModel.AvailabilityState.NoResult ->
                            NoResultState(
                                modifier = Modifier.padding(bottom = 16.dp),
                                titleRes = R.string.no_results_title,
                                messageRes = noResultsMessage(product),
                            )
                    }
                }
            }
        }
    }
}

/**
 * Stateful entry point that connects the view model to ProductAvailabilityContent. By default the
 * view model comes from Koin with size and productDetails passed as parameters in that order, so a
 * call site may pass its own view model instead.
 */
@Composable
fun ProductAvailabilityScreen(
    size: Int?,
    productDetails: CoreProductDetails,
    destinationsNavigator: DestinationsNavigator,
    snackbarHandler: SnackbarHandler,
    viewModel: StoreSearchViewModel = koinViewModel(parameters = { parametersOf(size, productDetails) }),
) {
    // Keyed on Unit, so the collection starts once when the screen enters composition and runs
    // until it leaves. Every error emitted in that time goes to the snackbar handler.
    LaunchedEffect(Unit) {
        viewModel.errors.collect(SnackbarFlowCollector(snackbarHandler))
    }

    LifecycleEventEffect(onResume = viewModel::refresh)

    // Each flow becomes Compose state that is collected only while the lifecycle is at least
    // started, and every new value recomposes the content.
    val availabilityState by viewModel.availability.collectAsStateWithLifecycle()
    val searchState by viewModel.searchState.collectAsStateWithLifecycle()
    val searchPhrase by viewModel.phrase.collectAsStateWithLifecycle()
    val selectedSize by viewModel.size.collectAsStateWithLifecycle()

    // Text edits go to setPhrase, while a submitted query goes to onPhraseChanged. Focus changes
    // switch search mode on and off through activateSearch and deactivateSearch.
    ProductAvailabilityContent(
        product = productDetails,
        availabilityState = availabilityState,
        searchState = searchState,
        searchPhrase = searchPhrase,
        size = selectedSize,
        locationPermissionState = rememberLocationPermission(),
        onUpdateSelectedSize = viewModel::selectSize,
        onUpdateSearchPhrase = viewModel::setPhrase,
        onSearchClear = viewModel::clearSearch,
        onSearchAction = viewModel::onPhraseChanged,
        navBack = destinationsNavigator::navigateUp,
        onRefresh = viewModel::refresh,
        onSearchFocus = viewModel::activateSearch,
        onSearchLostFocus = viewModel::deactivateSearch,
        onCancelSearchMode = viewModel::onSearchBack,
    )
}

/**
 * Builds the destination route from the product and size id and navigates to it; a null size is
 * passed through as sizeId unchanged.
 */
fun DestinationsNavigator.navigateToProductAvailability(
    productDetails: CoreProductDetails,
    size: Int?,
) {
    navigate(
        ProductAvailabilityDestination.createRoute(
            sizeId = size,
            productDetails = productDetails,
        ),
    )
}

/**
 * The column is aligned to the bottom start of its box, so the address lines sit on the same
 * baseline as the stock indicator. The indicator is also aligned to the bottom in the row.
 */
@Composable
private fun PickupPointAddress(
    address: CorePickupPointAddress,
    modifier: Modifier = Modifier,
    style: PickupPointAddressStyle = DefaultPickupPointAddressStyle,
) {
    Box(modifier) {
        Column(
            modifier = Modifier.align(Alignment.BottomStart),
            verticalArrangement = Arrangement.Bottom,
        ) {
            StringText(
                text = address.streetWithNumber,
                style = ThemeProvider.currentTypography.body,
                color = ThemeProvider.currentColors.bodyText,
            )

            SpacerHeight(height = style.spacing)

            // Postcode and city share one line, joined by a single space.
            StringText(
                text = "${address.postcode} ${address.city}",
                style = ThemeProvider.currentTypography.body,
                color = ThemeProvider.currentColors.bodyText,
            )

            // This spacer is added even when there is no phone number, so the block always ends
            // with one spacing gap.
            SpacerHeight(height = style.spacing)

            // The phone row is drawn only when the address has a phone number.
            address.phoneNumber?.let { phoneNumber ->
                PhoneNumberRow(
                    phoneNumber = phoneNumber,
                )
            }
        }
    }
}

/**
 * The store name goes on top, then a row with the address on the left and the stock level on the
 * right.
 */
@Composable
private fun PickupPointItem(
    mapPoint: CorePickupPoint,
    productAvailabilityScreenStyle: ProductAvailabilityScreenStyle,
) {
    Column(modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 20.dp)) {
        StringText(
            text = mapPoint.address.name,
            style = productAvailabilityScreenStyle.pickupPointNameTextStyle,
            color = ThemeProvider.currentColors.primaryText,
        )

        SpacerHeight(height = productAvailabilityScreenStyle.pickupPointNameSpacing)

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Bottom,
        ) {
            // Address and stock indicator both take weight 1f and split the row's width in half.
            // When stockLevel is null the address is the only weighted child and takes the full
            // width.
            PickupPointAddress(
                address = mapPoint.address,
                modifier = Modifier.weight(1f),
            )

            mapPoint.stockLevel?.let { stockStatus ->
                StockLevelIndicator(
                    stockLevel = stockStatus,
                    modifier = Modifier.weight(1f),
                    productAvailabilityScreenStyle = productAvailabilityScreenStyle,
                )
            }
        }
    }
}

/**
 * The indicator column is a fixed 130 dp wide and pinned to the bottom end of its half of the row.
 * FlowRow lets the label and the level text wrap onto a second line when they don't fit that
 * width.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun StockLevelIndicator(
    stockLevel: CoreProductAvailabilityStockLevel,
    modifier: Modifier = Modifier,
    productAvailabilityScreenStyle: ProductAvailabilityScreenStyle,
) {
    Box(
        modifier = modifier,
    ) {
        Column(
            modifier = Modifier
                .width(130.dp)
                .padding(bottom = 14.dp)
                .align(Alignment.BottomEnd),
        ) {
            FlowRow {
                StringResourceText(
                    resId = R.string.stock_level_label,
                    style = ThemeProvider.currentTypography.body,
                    color = productAvailabilityScreenStyle.stockLevelTextColor,
                )

                SpacerWidth(width = 2.dp)

                // The level text and the progress bar below both use getTextStyleColor, so LOW
                // shows in the error colour, MIDDLE in the warning colour and HIGH in the success
                // colour.
                StringResourceText(
                    resId = stockLevel.getTextResId(),
                    style = productAvailabilityScreenStyle.stockLevelTextStyle,
                    color = stockLevel.getTextStyleColor(),
                )
            }

            SpacerHeight(height = productAvailabilityScreenStyle.stockLevelSpacing)

            // The fill comes from getProgress. When the style asks for rounded stock levels the
            // bar is clipped to a circle shape, which gives it rounded ends; otherwise it is left
            // square.
            LinearProgressIndicator(
                progress = stockLevel.getProgress(),
                modifier = Modifier
                    .height(productAvailabilityScreenStyle.stockLevelHeight)
                    .then(
                        if (productAvailabilityScreenStyle.isRoundedStockLevel) Modifier.clip(CircleShape) else Modifier,
                    ),
                color = stockLevel.getTextStyleColor(),
                trackColor = ThemeProvider.currentColors.progressTrack,
            )
        }
    }
}

/**
 * Every store is composed at once inside a scrolling Column, not lazily. An empty list shows only
 * the closest-stores heading.
 */
@Composable
private fun PickupPointsList(
    stores: List<CorePickupPoint>,
    productAvailabilityScreenStyle: ProductAvailabilityScreenStyle,
) {
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .matcherTag("storesList"),
    ) {
        StringText(
            text = stringResource(id = R.string.closest_stores),
            style = productAvailabilityScreenStyle.closestPickupPointsTextStyle,
            allCaps = productAvailabilityScreenStyle.closestPickupPointsTextAllCaps,
            color = productAvailabilityScreenStyle.closestPickupPointsTextColor,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 11.dp),
        )

        // Stores are shown in the order the list gives them; this loop does no sorting or
        // filtering.
        for (point in stores) {
            PickupPointItem(
                mapPoint = point,
                productAvailabilityScreenStyle = productAvailabilityScreenStyle,
            )
        }
    }
}

/**
 * Shows only a retry action: the refresh call is passed as the secondary button, tagged
 * "refreshButton" for tests.
 */
@Composable
private fun RefreshButton(
    modifier: Modifier,
    onRefresh: () -> Unit,
) {
    Box(modifier = modifier) {
        StatusScreenWithActions(
            modifier = Modifier,
            secondaryButton = ButtonResources(
                text = R.string.refresh,
                onClick = onRefresh,
                iconStart = R.drawable.ic_refresh,
            ),
            negativeButtonTestTag = "refreshButton",
        )
    }
}

/**
 * The loader is drawn at 32 dp inside the caller's modifier, which centres it in the content box.
 */
@Composable
private fun ProgressIndicator(
    modifier: Modifier,
) {
    Box(modifier = modifier) {
        LoaderContainer(size = 32.dp)
    }
}

@Composable
private fun PermissionRequestButton(
    modifier: Modifier,
    permissionState: MultiplePermissionsState,
) {
    // The context is read during composition so the click lambda can open the app settings later.
    val context = LocalContext.current
    // The button either asks for the permission again or sends the user to the app settings
    val buttonRes = if (permissionState.shouldShowRationale) R.string.allow_location else R.string.open_settings

    Box(modifier = modifier) {
        StatusScreenWithActions(
            resource = statusLottieResources().address,
            description = stringResource(id = R.string.location_permission_message),
            primaryButton = ButtonResources(
                text = buttonRes,
                onClick = {
                    if (permissionState.shouldShowRationale) {
                        // allowPreciseLocation runs just before the system permission request is
                        // launched, and only on the rationale branch.
                        allowPreciseLocation()
                        permissionState.launchMultiplePermissionRequest()
                    } else {
                        context.openAppSettings()
                    }
                },
            ),
        )
    }
}

/**
 * NoResultState centres itself in the parent box first, then appends the caller's modifier, such
 * as bottom padding. A null titleRes shows no title, and the search animation is used unless
 * another resource is passed.
 */
@Composable
private fun BoxScope.NoResultState(
    modifier: Modifier = Modifier,
    @StringRes titleRes: Int? = null,
    @StringRes messageRes: Int,
    resource: ScreenStateResource = statusLottieResources().search,
) {
    Box(modifier = Modifier.align(Alignment.Center).then(modifier)) {
        StatusScreenWithActions(
            resource = resource,
            title = titleRes?.let { stringResource(id = it) },
            description = stringResource(id = messageRes),
        )
    }
}

/**
 * The when has no else branch, so a new stock level cannot compile until it is given a colour
 * here.
 */
@Composable
private fun CoreProductAvailabilityStockLevel.getTextStyleColor(): Color = when (this) {
    CoreProductAvailabilityStockLevel.LOW -> ThemeProvider.currentColors.error
    CoreProductAvailabilityStockLevel.MIDDLE -> ThemeProvider.currentColors.warning
    CoreProductAvailabilityStockLevel.HIGH -> ThemeProvider.currentColors.success
}

/**
 * Maps each stock level to its label text, with the same exhaustive when as the colour mapping.
 */
@StringRes
private fun CoreProductAvailabilityStockLevel.getTextResId(): Int = when (this) {
    CoreProductAvailabilityStockLevel.LOW -> R.string.stock_level_low
    CoreProductAvailabilityStockLevel.MIDDLE -> R.string.stock_level_medium
    CoreProductAvailabilityStockLevel.HIGH -> R.string.stock_level_high
}

// A product with a single size gets a message that doesn't mention the chosen size
@StringRes
private fun noResultsMessage(productDetails: CoreProductDetails): Int =
    if (productDetails.sizes.size == 1) R.string.no_results_single_size else R.string.no_results_selected_size

/** Spacing between a store's address lines. */
data class PickupPointAddressStyle(val spacing: Dp)

/**
 * The default style for PickupPointAddress, which gives 4 dp between its address lines.
 */
val DefaultPickupPointAddressStyle = PickupPointAddressStyle(spacing = 4.dp)

/** The stock bar's fill: a third for low stock, two thirds for middle, full for high. */
private fun CoreProductAvailabilityStockLevel.getProgress(): Float = (ordinal + 1) / 3f
