/*
 * Builds the product filter screen for a category and connects it to a view model obtained from
 * Koin. CategoryFiltersRoute collects the view model's filter, products and expanded-section flows
 * and hands them to the private FiltersScreen. It also passes callbacks back into that screen. On
 * every pill or price edit, FiltersScreen rebuilds the whole filters object with copy and reports
 * it upward, and the route passes it to loadProducts. Applying sends the view model's itemsToApply
 * back as a navigation result, while refresh and reset go back to the view model.
 */
package app.category

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.media.Crossfade
import app.media.SpacerHeight
import app.resources2.ColorConstants
import app.resources2.ResourceIds
import app.resources2.ResourcePlurals
import app.ui.button.LoadingButton
import app.ui.layout.FillBox
import app.ui.appbar.TopBar
import app.ui.appbar.ToolbarAction
import app.order.cells.FilterSection
import app.status.refreshButton
import app.checkbox.ColoredLoader
import app.core.getPluralString
import app.navigation.RightToLeftTransition
import com.prirovan.app.presentation.dashboard.shop.subcategories.filters.ItemsToApply
import com.prirovan.app.presentation.dashboard.shop.subcategories.products.CategoriesSource
import com.prirovan.core.data.CoreCategoryProductsFilters
import app.ui.theme2.SnackbarHandler
import app.settings2.toShopRangePrices
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.ResultBackNavigator
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Draws a top bar, then one of four filter states inside a crossfade. In the loaded state it shows
 * a scrollable list of filter sections above an apply button. It holds no state of its own: every
 * change is rebuilt from the current filters and passed to onFiltersChanged. The screen only shows
 * the new selection once the caller supplies a new filtersState.
 */
@Composable
private fun FiltersScreen(
    filtersState: FiltersState,
    actionState: ProductsLoadingState,
    expandedFilterName: String,
    currency: String,
    navBack: () -> Unit,
    onFiltersChanged: (CoreCategoryProductsFilters) -> Unit,
    onRestoreClick: () -> Unit,
    onApplyClick: () -> Unit,
    onRefresh: () -> Unit,
    onExpandFilterCell: (String) -> Unit,
    config: FiltersScreenConfig = defaultFiltersScreenConfig(),
) = Column(
    verticalArrangement = Arrangement.Top,
    modifier = Modifier.fillMaxWidth().navigationBarsPadding(),
) {
    // Despite its name this is a Boolean. It is true only when filters are loaded and
    // hasSelectedItems reports a selection. In idle, loading and error states it is false, which
    // hides the clear action and gives the apply button its plain text.
    val amountOfFilters = when (filtersState) {
        is FiltersState.FiltersLoaded -> filtersState.filters.hasSelectedItems()
        else -> false
    }
    TopBar(
        navIconRes = ColorConstants.icClose,
        title = stringResource(ResourceIds.filtersTitle),
        toolbarAction = if (amountOfFilters) {
            // The clear action appears only when something is selected, so there is never a reset
            // button for an already empty selection.
            ToolbarAction.TextAction(
                iconRes = ColorConstants.icClear,
                text = stringResource(ResourceIds.clearFilters),
                onClick = onRestoreClick,
                testTag = "clearButton",
            )
        } else {
            ToolbarAction.Empty
        },
        onNavBack = navBack,
        titleTestTag = "titleLabel",
        navTestTag = "closeButton",
    )
    Box(
        modifier = Modifier.fillMaxWidth(),
    ) {
        // Animates between states when filtersState changes. The idle state deliberately renders
        // nothing inside the box.
        Crossfade(
            targetState = filtersState
        ) { state ->
            when (state) {
                is FiltersState.FiltersIdle -> {}

                FiltersState.FiltersLoading -> ColoredLoader()

                is FiltersState.FiltersError -> refreshButton(onRefresh)

                is FiltersState.FiltersLoaded -> {
                    Column(
                        verticalArrangement = Arrangement.Top,
                    ) {
                        val filters = state.filters
                        // weight(1f) lets this scrolling column take the height left over after
                        // the button. Long filter lists therefore scroll while the apply button
                        // stays visible below them.
                        Column(
                            verticalArrangement = Arrangement.Top,
                            modifier = Modifier
                                .verticalScroll(rememberScrollState())
                                .weight(1f),
                        ) {
                            SpacerHeight(16.dp)
                            // Sizes are shown only when there are some, and only one size can be
                            // picked at a time. The new pill list replaces just the sizes field of
                            // the current filters.
                            if (filters.sizes.isNotEmpty()) {
                                FilterSection(
                                    header = stringResource(ResourceIds.sizesLabel),
                                    filters = filters.sizes,
                                    allowMultipleSelection = false,
                                    expandedFilterName = expandedFilterName,
                                    headerTestTag = "sizesFiltersLabel",
                                    testTag = "sizesFiltersCell",
                                    pillsTestTag = "sizesFiltersPillsList",
                                    onPillsFiltersChanged = {
                                        onFiltersChanged(
                                            filters.copy(sizes = it)
                                        )
                                    },
                                    onExpandFilterCell = onExpandFilterCell,
                                )
                                FillBox()
                            }
                            // Colors are shown only when present and, unlike sizes, allow several
                            // pills to be selected at once.
                            if (filters.colors.isNotEmpty()) {
                                FilterSection(
                                    header = stringResource(ResourceIds.colorsLabel),
                                    filters = filters.colors,
                                    allowMultipleSelection = true,
                                    expandedFilterName = expandedFilterName,
                                    headerTestTag = "colorsFiltersLabel",
                                    testTag = "colorsFiltersCell",
                                    pillsTestTag = "colorsFiltersPillsList",
                                    onPillsFiltersChanged = {
                                        onFiltersChanged(
                                            filters.copy(colors = it)
                                        )
                                    },
                                    onExpandFilterCell = onExpandFilterCell,
                                )
                                FillBox()
                            }
                            FilterSection(
                                header = stringResource(ResourceIds.priceLabel),
                                filters = listOf(),
                                allowMultipleSelection = false,
                                expandedFilterName = expandedFilterName,
                                prices = filters.prices.toShopRangePrices(),
                                priceCurrency = currency,
                                headerTestTag = "priceRangeLabel",
                                testTag = "priceRangeCell",
                                onPriceFromChanged = {
                                    onFiltersChanged(
                                        filters.copy(
                                            prices = filters.prices.copy(
                                                changedPriceFrom = if (it.isBlank()) filters.prices.priceFrom else it.toDoubleOrNull()
                                            )
                                        )
                                    )
                                },
                                onPriceToChanged = {
                                    onFiltersChanged(
                                        filters.copy(
                                            prices = filters.prices.copy(
                                                changedPriceTo = if (it.isBlank()) filters.prices.priceTo else it.toDoubleOrNull()
                                            )
                                        )
                                    )
                                },
                                onPillsFiltersChanged = {},
                                onExpandFilterCell = onExpandFilterCell,
                            )
                            FillBox()
                            // Draws one single-choice section per dynamic feature, in list order.
                            // Every section shares the same test tags, so tests cannot tell them
                            // apart by tag alone.
                            filters.dynamicFeatures.forEachIndexed { index, dynamic ->
                                FilterSection(
                                    header = dynamic.title,
                                    filters = dynamic.values,
                                    allowMultipleSelection = false,
                                    expandedFilterName = expandedFilterName,
                                    headerTestTag = "featuresFiltersLabel",
                                    testTag = "featuresFiltersCell",
                                    pillsTestTag = "featuresFiltersPillsList",
                                    onPillsFiltersChanged = {
                                        onFiltersChanged(
                                            filters.copy(
                                                dynamicFeatures = filters.dynamicFeatures.toMutableList().apply {
                                                    // The list is copied before the entry at index is
                                                    // replaced. Only the edited feature changes, and the
                                                    // list held in the current state is left untouched.
                                                    this[index] = dynamic.copy(values = it)
                                                }
                                            )
                                        )
                                    },
                                    onExpandFilterCell = onExpandFilterCell,
                                )
                                FillBox()
                            }
                        }
                        // The context is read here because LocalContext.current is composable and
                        // cannot be read inside the non-composable remember calculation below.
                        val context = LocalContext.current
                        val productsCount = state.productsCount
                        // Keyed on productsCount, so the plural text is looked up again only when
                        // the count changes and not on every recomposition.
                        val productsCountText = remember(productsCount) {
                            context.getPluralString(ResourcePlurals.products, state.productsCount, state.productsCount)
                        }
                        // Optional divider above the apply button
                        if (config.showBottomDivider) {
                            FillBox()
                        }
                        // With a selection, the label includes the product count, for example the
                        // plural text for 3 products. Without one, it shows the generic apply
                        // text. The spinner shows while the products state is Loading.
                        LoadingButton(
                            modifier = Modifier.padding(16.dp),
                            text = when (amountOfFilters) {
                                true -> stringResource(ResourceIds.showProducts, productsCountText)
                                false -> stringResource(ResourceIds.applyFilters)
                            },
                            isLoading = actionState is ProductsLoadingState.Loading,
                            onClick = onApplyClick,
                            testTag = "applyFiltersButton"
                        )
                    }
                }
            }
        }
    }
}

/**
 * Navigation entry point, opened with a right-to-left transition. It receives the category, the
 * starting and current filters, the category source and the navigators. It renders FiltersScreen
 * from the view model's flows.
 */
@Destination(style = RightToLeftTransition::class)
@Composable
fun CategoryFiltersRoute(
    categoryId: String,
    startingFilters: CoreCategoryProductsFilters,
    currentFilters: CoreCategoryProductsFilters,
    categoriesSource: CategoriesSource,
    resultPusher: ResultBackNavigator<ItemsToApply>,
    destinationsNavigator: DestinationsNavigator,
    snackbarHandler: SnackbarHandler,
) {
    // The view model is created with the category id, both filter sets wrapped in a FiltersBundle,
    // and the category source as constructor parameters.
    val vm: CategoryProductsViewModel = koinViewModel(
        parameters = { parametersOf(
            categoryId, FiltersBundle(startingFilters, currentFilters), categoriesSource
        ) }
    )
    
    // Keyed on Unit, so one collector starts when the route enters composition and runs until it
    // leaves. It is not restarted on recomposition.
    LaunchedEffect(Unit) {
        vm.errors.collect {
            // Only FiltersActionError values reach the snackbar, and every other error action is
            // ignored here.
            if (it is FiltersAction.FiltersActionError) {
                snackbarHandler.showError(it.error)
            }
        }
    }
    
    // Lifecycle-aware collection pauses while the screen is below the started state and resumes
    // with the latest value.
    val filtersState by vm.filtersState.collectAsStateWithLifecycle()
    val productsState by vm.productsState.collectAsStateWithLifecycle()
    val expandedFilterName by vm.name.collectAsStateWithLifecycle()
    // Read directly rather than collected, so it is called again on each recomposition of the
    // route.
    val currency = vm.getCurrency()
    
    // Every filter edit calls loadProducts with the rebuilt filters, which is how the product
    // count and button loading state change. Apply returns itemsToApply to the previous screen
    // through the result navigator.
    FiltersScreen(
        filtersState = filtersState,
        actionState = productsState,
        expandedFilterName = expandedFilterName,
        currency = currency,
        navBack = { destinationsNavigator.navigateUp() },
        onFiltersChanged = { vm.loadProducts(it) },
        onRestoreClick = { vm.resetFilters() },
        onApplyClick = { resultPusher.navigateBack(vm.itemsToApply, true) },
        onRefresh = { vm.loadFilters() },
        onExpandFilterCell = { vm.setName(it) },
    )
}
