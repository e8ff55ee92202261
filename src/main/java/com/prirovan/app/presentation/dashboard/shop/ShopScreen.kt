/*
 * Builds the shop tab: a top bar with a scanner action, a search field, and below it either the
 * category browser or the search suggestions. ShopScreen collects the search phrase, categories
 * state and suggestions state from the view model and passes them to searchLayout, which switches
 * content on whether the phrase is null. User actions go back to the view model as calls, and its
 * navigation event stream is turned into navigator calls or error snackbars. Categories appear
 * either as an expandable list or as tabs over a horizontal pager whose pages share one
 * scroll-state holder and scroll-to-top event. Extension functions at the end build the navigation
 * routes.
 */
package com.prirovan.app.presentation.dashboard.shop

import analytics.ScreenNames
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.ui.button.PrimaryButton as AppButton
import app.ui.button.TextButtons as AppTextButton
import app.data.hasItems
import com.prirovan.app.R
import com.prirovan.app.common.design.composables.CategoryTabs
import com.prirovan.app.common.design.states.StatusScreenContent
import com.prirovan.app.presentation.dashboard.shop.categories.ExpandableCategoriesList
import com.prirovan.app.presentation.dashboard.shop.subcategories.products.CategoriesSource
import com.prirovan.core.analytics.tracking.SearchInteraction
import com.prirovan.core.data.CoreShopCategorySimple
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import components.LoadingIndicator
import components.SearchInput
import components.TagColors
import components.TrackPagerScreenView
import android.net.Uri
import app.navigation.ShopSubcategoriesDestination
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.saveable.rememberSaveable
import com.ramcosta.composedestinations.spec.Direction
import app.dashboard.bottomBarPadding as dashboardInsets
import org.koin.androidx.compose.koinViewModel
import testtags.CategoryTestTags
import app.ui.theme2.AppTheme
import app.ui.theme2.CategoryItemStyle
import app.ui.theme2.SearchSuggestionsRecentsLayoutStyle
import app.ui.theme2.SnackbarHandler
import app.ui.theme2.borderStyle
import app.ui.theme2.searchSuggestionsStyle
import app.ui.appbar.TopBar
import app.ui.appbar.ToolbarAction
import app.analytics.events2.SearchTracking.trackSearchInteraction
import app.ui.util.StateHolder as ScrollStates
import app.ui.util.scrollToItem
import app.ui.util.EventBus as ScrollToTopEvent
import utils.searchContainer
import common.colorFrom
import app.ui.util.withOptionalTestTag as withTestTag
import app.media.AnimatedStateContent
import app.media.StringText as AppText
import app.media.VerticalSpacer

/**
 * Draws one 64dp tappable row for a category, with its name on the left and an optional arrow
 * pushed to the right by a weighted spacer; the whole row passes the category to
 * onCategoryClicked.
 */
@Composable
fun categoryItem(
    category: CoreShopCategorySimple,
    onCategoryClicked: (CoreShopCategorySimple) -> Unit,
    style: CategoryItemStyle = borderStyle
) {
    Row(
        modifier = Modifier
            .clickable { onCategoryClicked(category) }
            .fillMaxWidth()
            .height(64.dp)
            .background(color = AppTheme.colors.background)
            .padding(horizontal = 16.dp)
            .withTestTag(CategoryTestTags.item(category.id)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        AppText(
            text = category.name,
            style = style.textStyle,
            color = category.style?.light.colorFrom(category.style?.dark, AppTheme.colors.text)
        )
        Spacer(modifier = Modifier.weight(1f))
        // The arrow is either always shown or only for categories that have children
        if (style.verifyChevron && category.hasItems() || !style.verifyChevron) {
            Icon(
                painter = painterResource(R.drawable.ic_arrow_right),
                contentDescription = null,
                tint = category.style?.light.colorFrom(category.style?.dark, AppTheme.colors.icon)
            )
        }
    }
}

/**
 * Lists autocomplete strings vertically; tapping one hands that exact string to
 * onSuggestionClicked, which ShopScreen wires to submitting it as the search phrase.
 */
@Composable
private fun SearchSuggestionsLayout(
    suggestions: List<String>,
    onSuggestionClicked: (String) -> Unit,
    style: SearchSuggestionsRecentsLayoutStyle = searchSuggestionsStyle
) {
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .searchContainer()
            .background(color = AppTheme.colors.background)
            .withTestTag("searchAutocompleteList")
    ) {
        items(suggestions) { suggestion ->
            AppText(
                text = suggestion,
                style = style.headerTextStyle,
                color = style.headerColor,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onSuggestionClicked(suggestion) }
                    .padding(horizontal = 16.dp, vertical = 12.dp)
            )
        }
    }
}

/**
 * Shows a header row with a clear action above one horizontal row of recent searches; each recent
 * is tappable and submitted as the phrase, and clear calls onClearRecents.
 */
@Composable
private fun SearchSuggestionsRecentsLayout(
    recentSearches: List<String>,
    onRecentClicked: (String) -> Unit,
    onClearRecents: () -> Unit,
    style: SearchSuggestionsRecentsLayoutStyle = searchSuggestionsStyle
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .searchContainer()
            .background(color = AppTheme.colors.background)
    ) {
        VerticalSpacer(16.dp)
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .height(32.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            AppText(
                text = stringResource(R.string.recent_searches),
                style = style.headerTextStyle,
                color = style.headerColor,
                testTag = "recentSearchLabel"
            )
            AppTextButton(
                onClick = onClearRecents,
                text = stringResource(R.string.clear),
                testTag = "recentSearchClearButton",
                color = style.buttonLinkColor
            )
        }
        VerticalSpacer(16.dp)
        LazyRow(
            modifier = Modifier.withTestTag("recentSearchList"),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            itemsIndexed(recentSearches) { index, recent ->
                AppText(
                    text = recent,
                    style = style.headerTextStyle,
                    color = style.headerColor,
                    modifier = Modifier
                        .padding(
                            start = if (index == 0) 16.dp else 0.dp,
                            end = if (index == recentSearches.lastIndex) 16.dp else 0.dp
                        )
                        .clickable { onRecentClicked(recent) }
                )
            }
        }
        VerticalSpacer(24.dp)
    }
}

/**
 * Renders the categories state: a loading indicator, the category list on success, or a retry
 * button on the main error, with AnimatedStateContent animating between states.
 */
@Composable
fun shopCategoriesContent(
    shopCategoriesState: ShopViewModel.CategoriesState,
    scrollStates: ScrollStates,
    scrollToTopEvent: ScrollToTopEvent,
    useExpandableCategories: Boolean,
    onCategoryClicked: (CoreShopCategorySimple) -> Unit,
    refresh: () -> Unit
) {
    AnimatedStateContent(targetState = shopCategoriesState) { state ->
        when (state) {
            is ShopViewModel.CategoriesState.CategoriesLoading -> LoadingIndicator()
            is ShopViewModel.CategoriesState.Success -> {
                Column(modifier = Modifier.fillMaxSize()) {
                    val categories = state.categories
                    // An empty success list leaves an empty Column, with no empty-state message.
                    if (categories.isNotEmpty()) {
                        // The flag chooses between the expandable list and the tabbed pager; only
                        // the pager variant uses scrollStates.
                        if (useExpandableCategories) {
                            ExpandableCategoriesList(categories, onCategoryClicked, scrollToTopEvent)
                        } else {
                            categoriesList(categories, scrollStates, scrollToTopEvent, onCategoryClicked)
                        }
                    }
                }
            }
            is ShopViewModel.CategoriesState.MainError -> {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    // The error case offers only a retry that calls refresh; no error text is
                    // shown here.
                    AppButton(
                        onClick = refresh,
                        text = stringResource(R.string.try_again),
                        icon = R.drawable.ic_refresh
                    )
                }
            }
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ShopHorizontalPager(
    content: List<CoreShopCategorySimple>,
    pagerState: PagerState,
    onCategoryClicked: (CoreShopCategorySimple) -> Unit,
    scrollStates: ScrollStates
) {
    // Swiping is disabled, so pages change only through the pager state, which categoriesList also
    // hands to CategoryTabs.
    HorizontalPager(
        state = pagerState,
        modifier = Modifier
            .fillMaxSize()
            .withTestTag("pager"),
        userScrollEnabled = false
    ) { page ->
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = scrollStates.getState(page)
        ) {
            // page is below content.size because categoriesList creates the pager state with that
            // page count; each page lists the children of one top-level category.
            items(content[page].categories) { category ->
                categoryItem(category, onCategoryClicked)
            }
        }
    }
}

/**
 * Stacks the top bar, the search field and the content area; a null searchPhrase means browse mode
 * and any non-null value, even an empty string, means search mode.
 */
@Composable
private fun searchLayout(
    modifier: Modifier = Modifier,
    searchPhrase: String?,
    shopCategoriesState: ShopViewModel.CategoriesState,
    shopSearchState: ShopViewModel.SuggestionsState,
    scrollStates: ScrollStates,
    scrollToTopEvent: ScrollToTopEvent,
    useExpandableCategories: Boolean,
    onCancelSearchMode: () -> Unit,
    onSearchPhraseChanged: (String) -> Unit,
    onSubmitPhrase: (String) -> Unit,
    onInitSearch: () -> Unit,
    onClearRecents: () -> Unit,
    onCategoryClicked: (CoreShopCategorySimple) -> Unit,
    refresh: () -> Unit,
    onScannerClicked: () -> Unit
) {
    // Status bar padding is applied before the caller's modifier, so the dashboard insets from
    // ShopScreen add to it.
    Column(modifier = Modifier.statusBarsPadding().then(modifier)) {
        TopBar(
            modifier = Modifier.padding(start = 8.dp),
            title = stringResource(R.string.shop_title),
            toolbarAction = ToolbarAction.IconAction(
                iconRes = R.drawable.ic_scanner,
                color = AppTheme.colors.icon,
                label = stringResource(R.string.scanner),
                onClick = onScannerClicked,
                testTag = "scannerButton"
            )
        )
        // Example: with phrase "", the field shows empty text but isSearchActive is true and
        // searchContent is drawn instead of the categories.
        searchField(
            searchPhrase = searchPhrase ?: "",
            isSearchActive = searchPhrase != null,
            onCancelSearchMode = onCancelSearchMode,
            onSearchPhraseChanged = onSearchPhraseChanged,
            onSearchAction = onSubmitPhrase,
            onInitSearch = onInitSearch
        )
        if (searchPhrase == null) {
            shopCategoriesContent(
                shopCategoriesState,
                scrollStates,
                scrollToTopEvent,
                useExpandableCategories,
                onCategoryClicked,
                refresh
            )
        } else {
            searchContent(shopSearchState, onSubmitPhrase, onClearRecents)
        }
    }
}

@Composable
fun ShopScreen(
    navController: NavHostController,
    destinationsNavigator: DestinationsNavigator,
    currentBackStackEntry: NavBackStackEntry,
    scrollToTopEvent: ScrollToTopEvent,
    snackbarHandler: SnackbarHandler,
    model: ShopViewModel = koinViewModel()
) {
    // Created once and held through rememberSaveable, so the per-page scroll positions are not
    // rebuilt on recomposition.
    val scrollStates = rememberSaveable { ScrollStates() }
    val keyboardController = LocalSoftwareKeyboardController.current
    // Hides the soft keyboard when the screen leaves composition, so it does not stay open over
    // the next destination.
    DisposableEffect(Unit) {
        onDispose { keyboardController?.hide() }
    }
    // Keyed on Unit, so one collector runs for the screen's whole time in composition and handles
    // each one-shot event as it arrives.
    LaunchedEffect(Unit) {
        model.navigationEvents.collect { event ->
            when (event) {
                is ShopViewModel.ShopEvent.NavToSearch -> destinationsNavigator.navToProducts(event.searchPhrase.trim())
                is ShopViewModel.ShopEvent.Error -> snackbarHandler.showError(event.error)
                // ClearEvent needs no action here.
                ShopViewModel.ShopEvent.ClearEvent -> Unit
            }
        }
    }
    val searchPhrase by model.searchPhraseFlow.collectAsStateWithLifecycle()
    val shopCategoriesState by model.categoriesState.collectAsStateWithLifecycle()
    val shopSearchState by model.suggestionsState.collectAsStateWithLifecycle()
    searchLayout(
        modifier = Modifier.dashboardInsets(navController),
        searchPhrase = searchPhrase,
        shopCategoriesState = shopCategoriesState,
        shopSearchState = shopSearchState,
        scrollStates = scrollStates,
        scrollToTopEvent = scrollToTopEvent,
        useExpandableCategories = model.isFeatureEnabled,
        onCancelSearchMode = {
            model.clearSearch()
            clearBackStackBundle(currentBackStackEntry)
        },
        onSearchPhraseChanged = model::setSearchPhrase,
        onSubmitPhrase = { phrase ->
            keyboardController?.hide()
            model.submitSearch(phrase)
        },
        onInitSearch = model::resetSearchPhrase,
        onClearRecents = model::clearRecentSearches,
        onCategoryClicked = { category ->
            model.onCategoryClick(
                category,
                { destinationsNavigator.navToSubcategories(it) },
                destinationsNavigator::navToCategory
            )
        },
        refresh = model::refreshCategories,
        onScannerClicked = destinationsNavigator::navToScanner
    )
}

/**
 * Connects the search input to the search callbacks and to interaction tracking; back handling
 * applies only while search mode is active.
 */
@Composable
private fun searchField(
    searchPhrase: String,
    isSearchActive: Boolean,
    onCancelSearchMode: () -> Unit,
    onSearchPhraseChanged: (String) -> Unit,
    onSearchAction: (String) -> Unit,
    onInitSearch: () -> Unit
) {
    val focusManager = LocalFocusManager.current
    // Disabled outside search mode, so system back then falls through to normal navigation. Focus
    // is cleared before cancelling so the field stops holding focus as search mode ends.
    BackHandler(enabled = isSearchActive) {
        focusManager.clearFocus()
        onCancelSearchMode()
        trackSearchInteraction(SearchInteraction.BACK)
    }
    SearchInput(
        modifier = Modifier
            .padding(top = 8.dp, bottom = 12.dp)
            .fillMaxWidth(),
        value = searchPhrase,
        placeholder = stringResource(R.string.search_hint),
        autoFocus = false,
        onValueChange = { phrase ->
            onSearchPhraseChanged(phrase)
            // Clearing a non-empty phrase counts as cancelling the search
            if (phrase.isEmpty() && phrase != searchPhrase) {
                trackSearchInteraction(SearchInteraction.CANCEL)
            }
        },
        onBackClicked = {
            onCancelSearchMode()
            trackSearchInteraction(SearchInteraction.BACK)
        },
        onSearch = onSearchAction,
        onClick = {
            if (!isSearchActive) {
                onInitSearch()
                trackSearchInteraction(SearchInteraction.CLICK)
            }
        },
        isActive = isSearchActive
    )
}

/**
 * Chooses what fills the area under the search field from the suggestions state; tapping a
 * suggestion or a recent search submits it through onSubmitPhrase.
 */
@Composable
private fun searchContent(
    shopSearchState: ShopViewModel.SuggestionsState,
    onSubmitPhrase: (String) -> Unit,
    onClearRecents: () -> Unit
) {
    // imePadding keeps the suggestion content above the soft keyboard.
    Box(modifier = Modifier.fillMaxSize().imePadding()) {
        when (shopSearchState) {
            is ShopViewModel.SuggestionsState.SuggestionsHidden -> Unit
            is ShopViewModel.SuggestionsState.SuggestionsLoading -> LoadingIndicator()
            is ShopViewModel.SuggestionsState.SearchSuggestions ->
                SearchSuggestionsLayout(shopSearchState.suggestions.map { it.value }, onSubmitPhrase)
            is ShopViewModel.SuggestionsState.SuggestionsEmpty -> StatusScreenContent(
                modifier = Modifier.searchContainer(),
                title = stringResource(R.string.search_no_results)
            )
            is ShopViewModel.SuggestionsState.SearchSuggestionsRecents ->
                SearchSuggestionsRecentsLayout(shopSearchState.recentSearches, onSubmitPhrase, onClearRecents)
        }
    }
}

/**
 * Shows the tabbed category browser: tabs for each top category when there is more than one, a
 * pager of child lists, and screen-view tracking for the visible page.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun categoriesList(
    content: List<CoreShopCategorySimple>,
    scrollStates: ScrollStates,
    scrollToTopEvent: ScrollToTopEvent,
    onCategoryClicked: (CoreShopCategorySimple) -> Unit
) {
    // The page count lambda follows content.size, which keeps every page index valid for content.
    val pagerState = rememberPagerState { content.size }
    val currentPage = pagerState.currentPage
    // currentPage is read here, so scrollToItem is called again with the new page index whenever
    // the page changes.
    scrollToItem(scrollToTopEvent, currentPage, scrollStates)
    // With a single top category no tabs are drawn and only its page shows.
    if (content.size > 1) {
        CategoryTabs(
            items = content,
            title = { it.name },
            testTag = { CategoryTestTags.tab(it.id) },
            pagerState = pagerState,
            scrollStates = scrollStates,
            tagColors = categoryTagColors(content)
        )
    }
    ShopHorizontalPager(content, pagerState, onCategoryClicked, scrollStates)
    TrackPagerScreenView(
        screen = ScreenNames.shop(),
        pagerState = pagerState,
        name = { content[pagerState.currentPage].name },
        id = { content[pagerState.currentPage].id }
    )
}

/**
 * When the entry has no arguments the safe call makes this a no-op.
 */
private fun clearBackStackBundle(entry: NavBackStackEntry) = entry.arguments?.clear()

/**
 * Builds one TagColors per category in the same order as content, so each tab takes the colours of
 * the category at its index; the two fallbacks are the theme text and surface colours.
 */
@Composable
private fun categoryTagColors(categories: List<CoreShopCategorySimple>): List<TagColors> =
    categories.map { category ->
        TagColors(
            category.style?.light.colorFrom(category.style?.dark, AppTheme.colors.text),
            category.style?.light.colorFrom(category.style?.dark, AppTheme.colors.surface)
        )
    }

fun DestinationsNavigator.navToCategory(category: CoreShopCategorySimple) {
    val link = category.externalLink
    // A category link takes precedence over the id. Only linkless categories open the product
    // list, with the id passed as a string.
    // No category-link destination is declared anywhere yet, so a linked category opens its products too.
    // The routes below are those of app.navigation's CategoryProductsScreen, ScannerDestination
    // and SearchProductsScreen, which are not in the build yet.
    if (link != null) {
        // The category name is URI-encoded so spaces or slashes stay inside one path segment; the
        // source segment is the enum constant's name.
        navigate(Direction("category_products_screen/${CategoriesSource.CATEGORIES.name}/${category.id}/${Uri.encode(category.name)}"))
    } else {
        navigate(Direction("category_products_screen/${CategoriesSource.CATEGORIES.name}/${category.id}/${Uri.encode(category.name)}"))
    }
}

/**
 * Opens the scanner by its fixed route, with no arguments.
 */
private fun DestinationsNavigator.navToScanner() {
    navigate(Direction("scanner_screen"))
}

private fun DestinationsNavigator.navToProducts(key: String) {
    // The phrase goes into the searchPhrase query parameter, URI-encoded so characters such as &
    // or spaces do not break the query.
    navigate(Direction("search_products_screen?searchPhrase=${Uri.encode(key)}"))
}

private fun DestinationsNavigator.navToSubcategories(category: CoreShopCategorySimple) {
    // The subcategory route is built by the destination's buildRoute from the category.
    navigate(ShopSubcategoriesDestination.buildRoute(category))
}
