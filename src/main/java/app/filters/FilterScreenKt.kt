/*
 * Builds the search filter screen for a shared SearchViewModel, reading paged products, count,
 * filters and currency from it and sending edits back through callbacks. FilterScreen gathers that
 * state, and renderFilterScreenContent draws a top bar, a scrolling list of filter sections and an
 * apply button. Each pill or checkbox change builds a copy of the current SearchProductsFilters,
 * passes it to the view model's setFilters and then refreshes the paged products. Closing by back
 * gesture or the close icon runs onDismissRequest, while the apply button runs
 * onApplyFiltersClick. Clear-all runs onClearAllClick. A single remembered string records which
 * filter section is expanded and is shared by all of the sections.
 */
package app.filters

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import app.ui.appbar.TopBar
import app.ui.appbar.ToolbarAction
import app.ui.button.LoadingButton
import app.ui.components2.LabeledCheckbox
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import app.R
import app.ui.components.AppDivider
import app.error.toErrorMessageRes
import app.ui.theme2.ThemeProvider
import com.prirovan.core.data.CoreShopProductsFiltersItem
import app.order.cells.FilterSection
import app.data.SearchProductsFilters
import app.search.SearchViewModel
import search.SearchState
import search.toSearchState
import app.ui.theme2.SnackbarHandler
import app.media.VerticalSpacer

/**
 * Stores the name reported by the sizes section as the single expanded-filter value, which
 * replaces whatever another section had set.
 */
private fun onSizeFilterExpandedChanged(expandedFilter: MutableState<String>, it: String) {
    setExpandedFilter(expandedFilter, it)
}

/**
 * Only the colors list is replaced; sizes, prices and promotion are carried over unchanged by the
 * data-class copy.
 */
private fun onColorFilterSelected(onFiltersChanged: (SearchProductsFilters) -> Unit, filters: SearchProductsFilters, it: List<CoreShopProductsFiltersItem>) {
    onFiltersChanged(filters.copy(colors = it))
}

private fun onColorFilterExpandedChanged(expandedFilter: MutableState<String>, it: String) {
    setExpandedFilter(expandedFilter, it)
}

/**
 * Replaces only the prices list and leaves the other fields as they were in the current filters.
 */
private fun onPriceFilterSelected(onFiltersChanged: (SearchProductsFilters) -> Unit, filters: SearchProductsFilters, it: List<CoreShopProductsFiltersItem>) {
    onFiltersChanged(filters.copy(prices = it))
}

private fun onPriceFilterExpandedChanged(expandedFilter: MutableState<String>, it: String) {
    setExpandedFilter(expandedFilter, it)
}

// HELD OUT (the search filters hold no brands):
// private fun onBrandFilterSelected(onFiltersChanged: (SearchProductsFilters) -> Unit, filters: SearchProductsFilters, it: List<String>) {
//     onFiltersChanged(filters.copy(brands = it))
// }
//
// private fun onBrandFilterExpandedChanged(expandedFilter: MutableState<String>, it: String) {
//     setExpandedFilter(expandedFilter, it)
// }

private fun onNavBackClick(navBack: Function0<Boolean>) {
    // The Boolean result of navBack is dropped, so the top bar can take this as a Unit callback.
    navBack.invoke()
}

/**
 * setFilters runs before refresh so that, if the paging source reads the view model's filters, the
 * reload uses the new values.
 */
private fun onFiltersApplied(viewModel: SearchViewModel, productsState: LazyPagingItems<*>, it: SearchProductsFilters) {
    viewModel.setFilters(it)
    productsState.refresh()
}

/**
 * Clears search history and then leaves the screen; this path does not refresh the paged products.
 */
private fun onApplyFiltersClick(viewModel: SearchViewModel, destinationsNavigator: DestinationsNavigator) {
    viewModel.clearSearchHistory()
    destinationsNavigator.navigateUp()
}

/**
 * Resets through viewModel.refresh first, then reloads the paged list so the visible count and
 * loading state follow the reset.
 */
private fun onClearAllClick(viewModel: SearchViewModel, productsState: LazyPagingItems<*>) {
    viewModel.refresh()
    productsState.refresh()
}

@Composable
private fun showErrorSnackbar(searchState: SearchState, snackbarHandler: SnackbarHandler) {
    // The effect is keyed on a Boolean, so it restarts only when the state moves into or out of
    // SearchError. A second error in a row, with no other state between, shows no new snackbar.
    LaunchedEffect(searchState is SearchState.SearchError) {
        if (searchState is SearchState.SearchError) {
            snackbarHandler.showMessage(searchState.exception.lppError.toErrorMessageRes())
        }
    }
}

/**
 * Stateless apart from the expanded-section name. Every value comes in as a parameter and every
 * action goes out through the callbacks, which FilterScreen wires to the view model.
 */
@Composable
private fun renderFilterScreenContent(
    productsCount: Int,
    searchState: SearchState,
    filters: SearchProductsFilters,
    currency: String,
    navBack: Function0<Unit>,
    onFiltersChanged: Function1<SearchProductsFilters, Unit>,
    onApplyClick: Function0<Unit>,
    clearFilters: Function0<Unit>
) {
    // Starts empty and is remembered without a key, so it returns to "" each time the screen
    // leaves and re-enters composition.
    val expandedFilter = remember { mutableStateOf("") }
    // Drives two choices: whether the top bar shows the clear icon, and which label the apply
    // button uses.
    val hasActiveFilters = filters.hasActiveFilters(true)
    val context = LocalContext.current
    // getQuantityString picks the plural form from productsCount and also formats it in. In
    // English, a count of 1 gives the singular form and 3 gives the plural. Keyed on the count so
    // the lookup runs only when the count changes.
    val productsCountText = remember(productsCount) {
        context.resources.getQuantityString(R.plurals.products_count, productsCount, productsCount)
    }
    // statusBarsPadding keeps the top bar below the system status bar.
    Column(modifier = Modifier.fillMaxSize().statusBarsPadding()) {
        TopBar(
            navIconRes = R.drawable.ic_close,
            title = stringResource(R.string.filters),
            toolbarAction = if (hasActiveFilters) {
                // The clear icon appears only while hasActiveFilters is true; otherwise the bar
                // shows ToolbarAction.Empty.
                ToolbarAction.IconAction(R.drawable.ic_clear, ThemeProvider.currentColors.textPrimary, onClick = clearFilters, contentDescription = stringResource(R.string.clear_filters), testTag = "clearButton")
            } else {
                ToolbarAction.Empty
            },
            onNavBack = navBack,
            titleTestTag = "titleLabel",
            navTestTag = "closeButton"
        )
        Column(modifier = Modifier.fillMaxSize()) {
            // weight(1f) gives the scrolling list all the height that is left after the button is
            // measured, so the button stays fixed at the bottom while the sections scroll.
            Column(modifier = Modifier.verticalScroll(rememberScrollState()).weight(1f)) {
                VerticalSpacer(16.dp)
                // The sizes section needs at least two options. With one size or none it is
                // hidden, along with its divider. Colors and prices need only one entry.
                if (filters.sizes.size > 1) {
                    FilterSection(
                        header = stringResource(R.string.sizes),
                        filters = filters.sizes,
                        allowMultipleSelection = false,
                        expandedFilterName = getExpandedFilter(expandedFilter),
                        headerTestTag = "sizesFiltersLabel",
                        testTag = "sizesFiltersCell",
                        pillsTestTag = "sizesFiltersPillsList",
                        onPillsFiltersChanged = { onSizesSelected(onFiltersChanged, filters, it) },
                        onExpandFilterCell = { onSizeFilterExpandedChanged(expandedFilter, it) }
                    )
                    AppDivider()
                }
                // allowMultipleSelection is true only for colors; sizes and prices are passed
                // false.
                if (filters.colors.isNotEmpty()) {
                    FilterSection(
                        header = stringResource(R.string.colors),
                        filters = filters.colors,
                        allowMultipleSelection = true,
                        expandedFilterName = getExpandedFilter(expandedFilter),
                        headerTestTag = "sizesFiltersLabel",
                        testTag = "sizesFiltersCell",
                        pillsTestTag = "sizesFiltersPillsList",
                        onPillsFiltersChanged = { onColorFilterSelected(onFiltersChanged, filters, it) },
                        onExpandFilterCell = { onColorFilterExpandedChanged(expandedFilter, it) }
                    )
                    AppDivider()
                }
                // The promotions checkbox sits inside the price section's content, so it is hidden
                // whenever prices is empty.
                if (filters.prices.isNotEmpty()) {
                    FilterSection(
                        header = stringResource(R.string.price_range),
                        filters = filters.prices,
                        allowMultipleSelection = false,
                        expandedFilterName = getExpandedFilter(expandedFilter),
                        priceCurrency = currency,
                        headerTestTag = "priceRangeLabel",
                        testTag = "priceRangeCell",
                        onPillsFiltersChanged = { onPriceFilterSelected(onFiltersChanged, filters, it) },
                        onExpandFilterCell = { onPriceFilterExpandedChanged(expandedFilter, it) },
                        content = {
                            VerticalSpacer(24.dp)
                            LabeledCheckbox(
                                checked = filters.promotion,
                                text = stringResource(R.string.promotions_only),
                                // Toggles the current value instead of using the reported one
                                onCheckedChange = { onFiltersChanged(filters.copy(promotion = !filters.promotion)) }
                            )
                        }
                    )
                    AppDivider()
                }
                // HELD OUT (the search filters hold no brands):
                // if (filters.brands.isNotEmpty()) {
                //     FilterSection(
                //         title = stringResource(R.string.brands),
                //         items = filters.brands,
                //         isLast = true,
                //         expandedFilter = getExpandedFilter(expandedFilter),
                //         titleTestTag = "sizesFiltersLabel",
                //         cellTestTag = "sizesFiltersCell",
                //         listTestTag = "sizesFiltersPillsList",
                //         onItemsSelected = { onBrandFilterSelected(onFiltersChanged, filters, it) },
                //         onExpandedChange = { onBrandFilterExpandedChanged(expandedFilter, it) }
                //     )
                // }
            }
            // With active filters, the label formats productsCountText twice as arguments; without
            // them it uses the plain show-products string.
            val applyText = when (hasActiveFilters) {
                true -> stringResource(R.string.show_products_count, productsCountText, productsCountText)
                false -> stringResource(R.string.show_products)
            }
            // The button shows loading while the paged products report SearchLoading.
            LoadingButton(
                modifier = Modifier.padding(16.dp),
                onClick = onApplyClick,
                text = applyText,
                isLoading = searchState is SearchState.SearchLoading,
                testTag = "applyFiltersButton"
            )
        }
    }
}

/**
 * Entry composable that connects the view model and paging state to the stateless content.
 */
@Composable
fun FilterScreen(
    destinationsNavigator: DestinationsNavigator,
    snackbarHandler: SnackbarHandler,
    viewModel: SearchViewModel
) {
    // Collected once here and captured by the back, apply and clear lambdas, so all of them
    // refresh the same paging instance.
    val productsState = viewModel.pagedProducts.collectAsLazyPagingItems()
    // Maps the paging load state to SearchState, which drives both the error snackbar and the
    // button spinner.
    val searchState = productsState.toSearchState()
    // Shared by the system back gesture and the close icon, so both run the same steps.
    val onBack = { onDismissRequest(viewModel, productsState, destinationsNavigator) }
    showErrorSnackbar(searchState, snackbarHandler)
    // Intercepts system back so it runs onDismissRequest instead of the default pop.
    BackHandler { onBackDismiss(onBack) }
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so the
    // values can lag while the screen is in the background.
    val count = viewModel.count.collectAsStateWithLifecycle().value
    val filters = viewModel.filters.collectAsStateWithLifecycle().value
    val currency = viewModel.currency.collectAsStateWithLifecycle().value
    renderFilterScreenContent(
        count,
        searchState,
        filters,
        currency,
        { onNavBackClick(onBack) },
        { onFiltersApplied(viewModel, productsState, it) },
        { onApplyFiltersClick(viewModel, destinationsNavigator) },
        { onClearAllClick(viewModel, productsState) }
    )
}

/**
 * Calls loadMore and refreshes the paged products before navigating up. Returns navigateUp's
 * result, which reports whether a back-stack entry was popped.
 */
private fun onDismissRequest(viewModel: SearchViewModel, productsState: LazyPagingItems<*>, destinationsNavigator: DestinationsNavigator): Boolean {
    viewModel.loadMore()
    productsState.refresh()
    return destinationsNavigator.navigateUp()
}

/**
 * Read during composition, so each section recomposes when another section changes the expanded
 * name.
 */
private fun getExpandedFilter(expandedFilter: MutableState<String>): String {
    return expandedFilter.value
}

/**
 * The only writer of the expanded-section state; all three expand callbacks go through it.
 */
private fun setExpandedFilter(expandedFilter: MutableState<String>, s: String) {
    expandedFilter.value = s
}

private fun onBackDismiss(navBack: Function0<Boolean>) {
    navBack.invoke()
}

/**
 * Replaces only the sizes list and forwards the new filters to onFiltersApplied through
 * onFiltersChanged.
 */
private fun onSizesSelected(onFiltersChanged: Function1<SearchProductsFilters, Unit>, filters: SearchProductsFilters, it: List<CoreShopProductsFiltersItem>) {
    onFiltersChanged.invoke(filters.copy(sizes = it))
}
