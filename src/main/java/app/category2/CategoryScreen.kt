/*
 * A screen composable that wires the category's view model and the wishlist view model to
 * navigation results, snackbars and the layout. Results from the sort sheet, the filters screen
 * and the auth sheets are fed back into the view models as they arrive. The view model's error
 * streams go to two observers together with the snackbar manager. The view model's uiState chooses
 * what fills the space under the top bar, chips, filters button and banners: an error screen with
 * retry, a spinner, or the grid with its collapsing header. The private CategoryBanner draws one
 * CoreCategoryBanner in its colours.
 */
package app.category2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.cart.product.WishlistViewModel
import app.cart.product.handleWishlistEvents
import app.dashboard.bottomBarPadding
import app.error.toErrorMessageRes
import app.navigation.SignInSheetDestination
import com.prirovan.core.analytics.tracking.AnalyticsAuthSource
import app.navigation.ProductScreen
import app.navigation.CategoryProductsFiltersScreen
import app.navigation.ProductsSortMethodsSheetDestination
import app.presentation.utils.getErrorRes
import app.resources2.ColorConstants
import app.status.ButtonResources
import app.ui.appbar.TopBar
import app.ui.header.rememberCollapsingHeaderState
import app.ui.theme2.SnackbarManager
import app.ui.theme2.ThemeProvider
import common.colorFrom
import app.webview2.HtmlText
import com.prirovan.core.data.CoreCategoryBanner
import com.prirovan.app.common.design.states.StatusScreenWithActions
import com.prirovan.app.presentation.auth.common.AuthNavResult
import com.prirovan.app.presentation.dashboard.shop.subcategories.filters.ItemsToApply
import com.prirovan.app.presentation.dashboard.shop.subcategories.common.ShopProductsHeader
import com.prirovan.app.presentation.dashboard.shop.subcategories.common.ShopProductsVerticalGrid
import com.prirovan.app.presentation.dashboard.shop.subcategories.products.CategoriesSource
import com.prirovan.core.data.CoreShopProductsFiltersItem
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.NavResult
import com.ramcosta.composedestinations.result.OpenResultRecipient
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * The product list of one category (the screen of CategoryProductsScreen): subcategory chips, the
 * category's products in a two-column grid under their count and sort bar, the chosen sort method and
 * filters coming back from their screens. The view model takes the category id, name and source, in that order.
 */
@Composable
fun renderCategory2Subcategory(
    navController: NavController,
    categoriesSource: CategoriesSource,
    categoryId: String,
    categoryName: String,
    destinationsNavigator: DestinationsNavigator,
    sortMethodResult: OpenResultRecipient<CoreShopProductsFiltersItem>?,
    itemsToApplyResult: OpenResultRecipient<ItemsToApply>?,
    signInResult: OpenResultRecipient<AuthNavResult>?,
    signUpResult: OpenResultRecipient<AuthNavResult>?,
    snackbarManager: SnackbarManager,
    viewModel: SubcategoryProductsViewModel = koinViewModel { parametersOf(categoryId, categoryName, categoriesSource) },
    wishlistViewModel: WishlistViewModel = koinViewModel(),
) {
    // A guest's heart remembers the product and opens the sign-in sheet; once signed in (or up) the
    // remembered product is added.
    listOfNotNull(signInResult, signUpResult).forEach { authResult ->
        authResult.onNavResult { if (it is NavResult.Value && it.value.status) wishlistViewModel.saveRememberedProduct() }
    }
    // Wishlist events either open the sign-in sheet tagged with the shop source or show an error
    // snackbar with the error's message.
    handleWishlistEvents(
        wishlistViewModel.events,
        navToSignIn = { destinationsNavigator.navigate(SignInSheetDestination.buildRoute(AnalyticsAuthSource.SHOP)) },
    ) { snackbarManager.showErrorSnackBar(it.error.toErrorMessageRes()) }

    // Only a NavResult.Value is acted on, so closing the sheet without a choice changes nothing.
    // The sort methods passed along are read from categoryFilters at the moment the result
    // arrives.
    sortMethodResult?.onNavResult { result ->
        if (result is NavResult.Value) viewModel.selectSortMethod(result.value, viewModel.categoryFilters.value.sortMethods)
    }
    // A cancelled filters screen leaves the applied filters as they were.
    itemsToApplyResult?.onNavResult { result ->
        if (result is NavResult.Value) viewModel.applyFilterItems(result.value)
    }
    // Both effects are keyed on the view model, so each collection starts once per view-model
    // instance and runs until the screen leaves composition.
    LaunchedEffect(viewModel) { ItemCountObserver(viewModel.errorEvents, snackbarManager).observe() }
    // This observer takes the view model's productErrors stream along with the snackbar manager.
    LaunchedEffect(viewModel) { ErrorObserver(viewModel.productErrors, snackbarManager).observe() }

    // Each of these StateFlows is collected here, and any new value recomposes the screen.
    val uiState by viewModel.uiState.collectAsState()
    val products by viewModel.appliedItems.collectAsState()
    val productsLoading by viewModel.productsLoading.collectAsState()
    val filters by viewModel.categoryFilters.collectAsState()
    // Set by each new filter set (sort, filters, subcategory) until hideFilters(); the impressions are then tracked afresh.
    val filtersChanged by viewModel.filterOptions.collectAsState()
    // The grid state is remembered at the top of the screen rather than inside the loaded branch.
    // The scroll position therefore outlives the grid being swapped for the spinner or the error
    // screen.
    val gridState = rememberLazyGridState()
    // The effect restarts whenever the first visible item, the product list or filtersChanged
    // changes. Each scroll that moves the first visible row therefore reports impressions again.
    LaunchedEffect(gridState.firstVisibleItemIndex, products, filtersChanged) {
        // An empty list reports nothing. Otherwise, a first visible index of 0 (the header) or 1
        // both give a start of 0, and an index of 5 gives 4.
        if (products.isNotEmpty()) {
            // The grid's item 0 is its header, so product i is item i + 1.
            viewModel.trackProductImpressions((gridState.firstVisibleItemIndex - 1).coerceAtLeast(0), products, filtersChanged, products.size)
        }
    }

    // The column keeps clear of the status bar and of the bottom bar worked out from the nav
    // controller.
    Column(Modifier.statusBarsPadding().bottomBarPadding(navController)) {
        // The title follows the chosen subcategory and falls back to the category name given to
        // the screen.
        TopBar(
            title = uiState.selectedSubcategory?.name ?: categoryName,
            navIconRes = ColorConstants.icArrowBack,
            onNavBack = destinationsNavigator::navigateUp,
        )
        // The chips scroll sideways in a row, 16dp in from the edges and 8dp apart.
        LazyRow(
            modifier = Modifier.testTag("subcategoriesList"),
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // A chip counts as selected when it equals uiState.selectedSubcategory, and that chip
            // alone is drawn in the accent colour.
            items(uiState.subcategories) { subcategory ->
                val selected = subcategory == uiState.selectedSubcategory
                // Tapping the selected subcategory again returns to the root category.
                Text(
                    text = subcategory.name,
                    style = ThemeProvider.currentTypography.body,
                    color = if (selected) ThemeProvider.currentColors.accent else ThemeProvider.currentColors.textPrimary,
                    modifier = Modifier
                        .clickable { viewModel.selectSubcategory(if (selected) null else subcategory) }
                        .padding(vertical = 12.dp)
                        .testTag("subcategoryChip"),
                )
            }
        }
        // The filters screen gets the list's products (persisted for it) and its filters.
        Text(
            text = stringResource(com.prirovan.app.R.string.filters),
            style = ThemeProvider.currentTypography.body,
            color = ThemeProvider.currentColors.textPrimary,
            modifier = Modifier
                .clickable {
                    viewModel.persistAppliedItems()
                    // The filters screen gets the view model's currentCategoryId rather than the
                    // categoryId parameter, together with the starting filters and the filters
                    // collected above.
                    destinationsNavigator.navigate(
                        CategoryProductsFiltersScreen(viewModel.currentCategoryId, viewModel.startingFilters, filters, categoriesSource)
                    )
                }
                .padding(horizontal = 16.dp, vertical = 12.dp)
                .testTag("filtersButton"),
        )
        // Only a Category action of the first banner and a Bubble action of the second are drawn.
        // Any other value draws nothing, and when both match the two banners stack.
        val categoryBanner by viewModel.categoryBanner.collectAsState()
        val bubbleBanner by viewModel.bubbleBanner.collectAsState()
        (categoryBanner as? ClickAction.Category)?.banner?.let { CategoryBanner(it) }
        (bubbleBanner as? ClickAction.Bubble)?.banner?.let {
            // The bubble is copied into a CoreCategoryBanner so it can reuse the same banner
            // composable, with its last two fields set to null.
            CategoryBanner(CoreCategoryBanner(it.categoryIds, it.text, it.couponCode, it.backgroundColor, it.textColor, it.iconUrl, null, null))
        }
        // The state is captured in a local val so each branch can smart-cast it.
        when (val state = uiState) {
            is ProductsState.ProductsError -> StatusScreenWithActions(
                title = stringResource(state.error.getErrorRes()),
                isLoading = false,
                primaryButton = ButtonResources(com.prirovan.app.R.string.try_again, viewModel::reloadCategory),
            )
            is ProductsState.ProductsLoading, is ProductsState.ProductsNone -> Box(Modifier.fillMaxSize(), Alignment.Center) {
                // ProductsNone shows the same centred spinner as loading.
                CircularProgressIndicator()
            }
            is ProductsState.ProductsLoaded -> {
                // New filters: the grid, once shown, goes back to its top.
                if (filtersChanged) {
                    // LaunchedEffect(Unit) runs once each time this if enters composition.
                    // hideFilters ends filtersChanged, so the block leaves composition, and the
                    // next filter change brings it back to scroll to the top again.
                    LaunchedEffect(Unit) {
                        gridState.scrollToItem(0)
                        viewModel.hideFilters()
                    }
                }
                // The count and sort bar sits in a 40dp header over the grid that slides away as it scrolls.
                val headerState = rememberCollapsingHeaderState(40.dp)
                // The header's nested-scroll connection sees the grid's scrolling first. The
                // grid's top padding follows the header's offset, so the first row stays below the
                // header.
                Box(Modifier.fillMaxSize().nestedScroll(headerState.nestedScrollConnection())) {
                    // Opening a product passes the category name, not the subcategory's. Wishlist
                    // taps are sent with "category" and the category name.
                    ShopProductsVerticalGrid(
                        products = products,
                        topPadding = headerState.offset,
                        state = gridState,
                        highlightEnabled = false,
                        onHighlightClick = null,
                        onItemClick = { product, _ ->
                            destinationsNavigator.navigate(ProductScreen.buildRoute(product = product, productCategory = categoryName))
                        },
                        onAddOrRemoveWishlistProduct = { product -> wishlistViewModel.addToWishlist(product, "category", sourceExtra = categoryName) },
                        isCompact = false,
                    )
                    // The header is drawn after the grid inside the Box, so it sits on top of it.
                    // Its spinner shows only while productsLoading equals ProductsEvent.Retry, and
                    // the count is the number of products in the list.
                    ShopProductsHeader(
                        sortMethods = filters.sortMethods,
                        productsCount = products.size,
                        sortClick = { destinationsNavigator.navigate(ProductsSortMethodsSheetDestination.createRoute(ArrayList(filters.sortMethods))) },
                        isLoading = productsLoading == ProductsEvent.Retry,
                        nestedScrollState = headerState,
                    )
                }
            }
        }
    }
}

/** The category's banner over its products: its text, the additional text and the coupon code, in the banner's colours. */
@Composable
private fun CategoryBanner(banner: CoreCategoryBanner) {
    // textColor gives the banner's text colour with the theme's textPrimary as the second
    // argument. The same value is reused for the HTML text, the coupon code, and as the additional
    // text's second argument.
    val textColor = banner.textColor.colorFrom(banner.textColor, ThemeProvider.currentColors.textPrimary)
    // The banner's background colour is given to colorFrom with the theme's surface colour as the
    // second argument, and the banner fills the width with 16dp padding.
    Column(
        Modifier.fillMaxWidth().testTag("categoryBanner")
            .background(banner.backgroundColor.colorFrom(banner.backgroundColor, ThemeProvider.currentColors.surface))
            .padding(16.dp)
    ) {
        // Each of the three parts is drawn only when it is non-null, so a banner with all three
        // null draws an empty, padded, coloured strip.
        banner.htmlText?.let { HtmlText(htmlText = it, color = textColor) }
        banner.additionalText?.let { Text(it, color = banner.additionalTextColor.colorFrom(banner.additionalTextColor, textColor)) }
        banner.couponCode?.let { Text(it, style = ThemeProvider.currentTypography.bodyBold, color = textColor) }
    }
}
