/*
 * Shows search results for a phrase as a paged product grid, with a collapsing sort header, a
 * filter action in the top bar, and loading, empty and error screens. SearchScreen collects
 * filters, paged products, the filters-changed flag and the result count from SearchViewModel,
 * maps the paging state to a SearchState, and passes everything to SearchContent as plain values
 * and callbacks. SearchResultsHandler wires the results of the sort, sign-in and sign-up screens,
 * and handleWishlistEvents wires wishlist events. Both system back and toolbar back return the
 * phrase to the previous screen through backToShopResultPusher.
 */
package app.search

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import app.R
// HELD OUT (declared nowhere): import app.analytics.events2.trackProductImpression
import app.analytics.events2.SearchTracking.trackSearchProductClick
import app.cart.product.handleWishlistEvents as WishlistEventsHandler
import app.cart.product.WishlistViewModel
import app.dashboard.bottomBarPadding
import app.data.SearchProductsFilters
import app.error.toErrorMessageRes
import app.navigation.ProductsSortMethodsSheetDestination
import app.navigation.SearchProductsFiltersRoute
import app.navigation.SignInSheetDestination
import app.navigation.result.onNavResultValue
import app.product.navigateToProduct
import search.SearchState
import search.toSearchState
// HELD OUT (declared nowhere): import app.search.tracking.TrackSearchedProducts
import app.ui.appbar.TopBar
import app.ui.appbar.ToolbarAction
import app.ui.theme2.SnackbarHandler
import app.ui.theme2.ThemeProvider
import app.status.ButtonResources
import app.ui.header.rememberCollapsingHeaderState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import com.prirovan.app.common.design.states.StatusScreenContent
import com.prirovan.app.common.design.states.StatusScreenWithActions
import com.prirovan.app.presentation.auth.common.AuthNavResult
import com.prirovan.app.presentation.auth.common.onAuthSuccess
import com.prirovan.app.presentation.common.FeatureFlagsCommonViewModel
import com.prirovan.app.presentation.dashboard.shop.subcategories.common.ShopProductsHeader
import com.prirovan.app.presentation.dashboard.shop.subcategories.common.ShopProductsVerticalGrid
import com.prirovan.core.analytics.ItemListSource
import com.prirovan.core.analytics.tracking.AnalyticsAuthSource
import com.prirovan.core.data.CoreShopProduct
import com.prirovan.core.data.CoreShopProductsFiltersItem
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.ResultBackNavigator
import com.ramcosta.composedestinations.result.ResultRecipient
import kotlinx.coroutines.flow.Flow
import org.koin.androidx.compose.koinViewModel

/**
 * Entry composable; the wishlist and feature-flag view models default to Koin-provided instances,
 * while the search view model must be passed in.
 */
@Composable
fun SearchScreen(
    searchPhrase: String = "",
    destinationsNavigator: DestinationsNavigator,
    navController: NavController,
    backToShopResultPusher: ResultBackNavigator<String>,
    sortMethodResultReceiver: ResultRecipient<*, CoreShopProductsFiltersItem>,
    signInResultReceiver: ResultRecipient<*, AuthNavResult>,
    signUpResultReceiver: ResultRecipient<*, AuthNavResult>,
    snackbarHandler: SnackbarHandler,
    viewModel: SearchViewModel,
    wishlistViewModel: WishlistViewModel = koinViewModel(),
    model: FeatureFlagsCommonViewModel = koinViewModel()
) {
    // Read through .value during composition, so any filter change recomposes the screen, and the
    // lambdas below capture the filters from this composition.
    val sharedFilters = viewModel.filters.collectAsStateWithLifecycle().value
    // One LazyPagingItems instance is shared with SearchContent, so refresh() here or in the retry
    // button reloads the same paged list from its first page.
    val sharedProductsState = viewModel.pagedProducts.collectAsLazyPagingItems()

    // SearchContent branches only on this derived state and the item count, not on the raw paging
    // load states.
    val searchState = sharedProductsState.toSearchState()

    // This flag is passed straight through to ShopProductsVerticalGrid as isSecondFlagEnabled.
    val filtersState = model.whiteLabel.collectAsStateWithLifecycle().value

    // System back and the toolbar arrow share this lambda, so the previous screen gets the current
    // phrase whichever way the user leaves.
    val navBack = { backToShopResultPusher.navigateBack(searchPhrase) }
    // Intercepts system back, so the default pop without a result does not run while this screen
    // is shown.
    BackHandler { navBack() }

    // On a sort result the view model is told the choice first and paging is refreshed second, so
    // the reload runs with the new sort; the other order would reload with the old one.
    SearchResultsHandler(
        sortMethodResultReceiver = sortMethodResultReceiver,
        signInResultReceiver = signInResultReceiver,
        signUpResultReceiver = signUpResultReceiver,
        onSortMethodSelected = {
            viewModel.selectSortMethod(it, sharedFilters.sortMethods)
            sharedProductsState.refresh()
        },
        addSavedProductToWishlist = { wishlistViewModel.saveRememberedProduct() }
    )

    // Wishlist errors become a message resource before reaching the snackbar, and sign-in requests
    // open the sign-in sheet.
    handleWishlistEvents(
        wishlistEvent = wishlistViewModel.events,
        navToSignIn = { navToSignIn(destinationsNavigator) },
        showError = snackbarHandler::showErrorSnackBar
    )

    // The filters-changed flag and count are also collected with lifecycle awareness, so the
    // content recomposes when either changes.
    SearchContent(
        modifier = Modifier.bottomBarPadding(navController),
        searchPhrase = searchPhrase,
        searchState = searchState,
        sharedProducts = sharedProductsState,
        sharedFilters = sharedFilters,
        filtersChanged = viewModel.filtersChanged.collectAsStateWithLifecycle().value,
        count = viewModel.count.collectAsStateWithLifecycle().value,
        consumeFiltersChanged = viewModel::consumeFiltersChanged,
        onItemClick = { product, index ->
            onProductClicked(searchPhrase, destinationsNavigator, product, index)
        },
        onAddOrRemoveWishlistProduct = { product ->
            wishlistViewModel.addToWishlist(product, "search")
        },
        navToSorting = {
            navToSortMethods(destinationsNavigator, sharedFilters.sortMethods)
        },
        navToFilters = { navToFilters(destinationsNavigator) },
        onBackClick = navBack,
        isSecondFlagEnabled = filtersState,
        trackSearchedProducts = viewModel::trackProductImpressions,
    )
}

/**
 * Records the click with its grid index and the phrase before navigating, so the event is sent
 * even though the screen is left right away.
 */
private fun onProductClicked(
    searchPhrase: String,
    navigator: DestinationsNavigator,
    product: CoreShopProduct,
    index: Int
) {
    trackSearchProductClick(
        product = product,
        index = index,
        searchPhrase = searchPhrase
    )
    navigateToProduct(navigator, product)
}

/**
 * Opens the filters screen with a route that takes no arguments.
 */
private fun navToFilters(navigator: DestinationsNavigator) {
    navigator.navigate(SearchProductsFiltersRoute())
}

/**
 * Opens sign-in tagged with the SHOP source; a successful result comes back through
 * signInResultReceiver and saves the remembered product.
 */
private fun navToSignIn(navigator: DestinationsNavigator) {
    navigator.navigate(
        SignInSheetDestination.buildRoute(AnalyticsAuthSource.SHOP)
    )
}

/**
 * Opens the sort sheet with the current sort options, copied into a new ArrayList because that is
 * the type the route builder takes.
 */
private fun navToSortMethods(
    navigator: DestinationsNavigator,
    sortMethods: List<CoreShopProductsFiltersItem>
) {
    navigator.navigate(
        ProductsSortMethodsSheetDestination.createRoute(
            ArrayList(
                sortMethods
            )
        )
    )
}

/**
 * Holds no state of its own besides the grid scroll state; all data comes in as values and all
 * actions go out through callbacks.
 */
@Composable
private fun SearchContent(
    modifier: Modifier = Modifier,
    searchPhrase: String,
    searchState: SearchState,
    sharedProducts: LazyPagingItems<CoreShopProduct>,
    sharedFilters: SearchProductsFilters,
    filtersChanged: Boolean,
    count: Int,
    consumeFiltersChanged: () -> Unit,
    onItemClick: (CoreShopProduct, Int) -> Unit,
    onAddOrRemoveWishlistProduct: (CoreShopProduct) -> Unit,
    navToSorting: () -> Unit,
    navToFilters: () -> Unit,
    onBackClick: () -> Unit,
    isSecondFlagEnabled: Boolean,
    trackSearchedProducts: (Int, List<CoreShopProduct>, Boolean, Int?) -> Unit,
) {

    // Remembered across recompositions and shared by the grid and the scroll-to-top effect below.
    val listState = rememberLazyGridState()

    // New filters: consume the change and jump back to the top of the list
    if (filtersChanged) {
        // Runs only in a composition where filtersChanged is true; the flag is consumed and the
        // list is reset to its first item.
        LaunchedEffect(consumeFiltersChanged()) {
            listState.scrollToItem(0)
        }
    }

    // Status bar padding comes before the caller's modifier, so the bottom-bar padding is added
    // inside it.
    Column(
        modifier = Modifier
            .statusBarsPadding()
            .then(modifier),
    ) {
        val isLoaded = searchState is SearchState.SearchLoaded
        // zIndex 1 keeps the top bar drawn above the grid and header, which move under it as the
        // header collapses.
        Box(
            modifier = Modifier
                .background(ThemeProvider.colors.background)
                .zIndex(1f),
        ) {
            TopBar(
                navIconRes = R.drawable.ic_arrow_back,
                title = searchPhrase,
                toolbarAction = if (isLoaded && count > 0) {
                    ToolbarAction.IconAction(
                        R.drawable.ic_filters,
                        ThemeProvider.colors.textPrimary,
                        // The number of filter groups in use (the badge of the design: HELD OUT).
                        if (sharedFilters.countActiveFilters() > 0) sharedFilters.countActiveFilters().toString() else null,
                        navToFilters,
                        stringResource(R.string.filters),
                        "filterButton",
                    )
                } else {
                    ToolbarAction.Empty
                },
                onNavBack = onBackClick,
                titleTestTag = "searchLabel",
            )
        }

        val isLoading = searchState is SearchState.SearchLoading
        // The first matching branch wins, so the order decides the screen: loading with 0 items
        // shows a spinner, loading or error with 12 items keeps the grid, and SearchEmpty or a
        // full error screen shows only when no earlier branch matched.
        when {
            isLoading && sharedProducts.itemCount == 0 -> Box(Modifier.fillMaxSize(), Alignment.Center) { CircularProgressIndicator() }

            // Already loaded items stay visible while further pages load or fail
            isLoaded ||
                (sharedProducts.itemCount > 0 && isLoading) ||
                (sharedProducts.itemCount > 0 && searchState is SearchState.SearchError) -> {
                // The header is 40 dp tall; the nested-scroll connection on the Box lets grid
                // scrolling move headerState.offset, which the grid and header both read.
                val headerState = rememberCollapsingHeaderState(40.dp)
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .nestedScroll(headerState.nestedScrollConnection()),
                ) {
                    // This gets the number of items loaded so far and the total result count.
                    // HELD OUT (TrackSearchedProducts, declared nowhere):
                    // TrackSearchedProducts(
                    //     listState,
                    //     filtersChanged,
                    //     trackSearchedProducts,
                    //     sharedProducts.itemSnapshotList.size,
                    //     count,
                    // )
                    // Impressions are tagged FILTERS when any filter is selected and INITIAL
                    // otherwise, so the list source follows the current filter selection.
                    ShopProductsVerticalGrid(
                        sharedProducts,
                        headerState.offset,
                        listState,
                        false,
                        null,
                        onItemClick,
                        onAddOrRemoveWishlistProduct,
                        { product, index ->
                            // HELD OUT (trackProductImpression, declared nowhere):
                            // trackProductImpression(
                            //     product,
                            //     index,
                            //     searchPhrase,
                            //     "search",
                            //     if (sharedFilters.hasActiveFilters(true)) ItemListSource.FILTERS else ItemListSource.INITIAL,
                            // )
                        },
                        isSecondFlagEnabled,
                    )
                    // Drawn after the grid in the same Box so it sits on top, and it gets
                    // isLoading so it can show that a reload is in progress.
                    ShopProductsHeader(
                        sharedFilters.sortMethods,
                        count,
                        navToSorting,
                        isLoading,
                        headerState,
                    )
                }
            }

            // Shown when the search finished with no results.
            searchState is SearchState.SearchEmpty -> StatusScreenContent(
                title = stringResource(R.string.search_no_results),
            )

            searchState is SearchState.SearchError -> {
                // Checks the item count again so the full error screen replaces only an empty
                // list; Retry refreshes paging from the first page.
                if (sharedProducts.itemCount == 0) {
                    StatusScreenWithActions(
                        title = stringResource(searchState.exception.lppError.toErrorMessageRes()),
                        primaryButton = ButtonResources(R.string.retry, { sharedProducts.refresh() }),
                    )
                }
            }

            else -> Unit
        }
    }
}

/**
 * Adapts wishlist errors to the snackbar by mapping each error to its message resource before
 * calling showError.
 */
@Composable
private fun handleWishlistEvents(
    wishlistEvent: Flow<WishlistViewModel.WishlistEvent>,
    navToSignIn: () -> Unit,
    showError: (Int?) -> Unit,
) {
    WishlistEventsHandler(wishlistEvent, navToSignIn) { showError(it.error.toErrorMessageRes()) }
}

/**
 * Listens for results from the screens this one opens: a chosen sort method, or a successful
 * sign-in or sign-up.
 */
@Composable
private fun SearchResultsHandler(
    sortMethodResultReceiver: ResultRecipient<*, CoreShopProductsFiltersItem>,
    signInResultReceiver: ResultRecipient<*, AuthNavResult>,
    signUpResultReceiver: ResultRecipient<*, AuthNavResult>,
    onSortMethodSelected: (CoreShopProductsFiltersItem) -> Unit,
    addSavedProductToWishlist: () -> Unit
) {
    sortMethodResultReceiver.onNavResultValue { onSortMethodSelected(it) }
    // Sign-in and sign-up success both lead to the same action, saving the product the wishlist
    // view model remembered before the user was sent to authenticate.
    signInResultReceiver.onAuthSuccess { addSavedProductToWishlist() }
    signUpResultReceiver.onAuthSuccess { addSavedProductToWishlist() }
}
