/*
 * Builds the account orders screen. An authorized route takes a view model, collects its state and
 * one-off events, and passes that state down with navigation and view-model callbacks to a
 * scaffold holding a top bar and a two-page tab pager: page 0 shows orders and page 1 shows
 * returns. Each page wraps its list in pull-to-refresh content that picks what to draw from the
 * screen state. The orders page adds a filter row whose selection goes to `setFilter`. The returns
 * page asks the view model for more items as the last visible row changes.
 */
@file:JvmName("OrdersScreenKt")
@file:OptIn(ExperimentalFoundationApi::class, ExperimentalMaterialApi::class)

package com.prirovan.app.presentation.dashboard.account.orders

import app.navigation.ReturnScreenDestination
import androidx.annotation.StringRes
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import auth.AuthorizedScreen
import app.order.cells.OrderTeaserCell
import app.order.cells.ReturnCell
import app.pdp.sizes.badgedTextPill
import chips.SelectableTag
import com.prirovan.app.common.design.composables.PagerTabs
import com.prirovan.app.common.design.states.ScreenStateResource
import com.prirovan.app.common.design.states.StatusScreenContent
import com.prirovan.app.common.design.states.statusLottieResources
import app.data.OrderSummary as CoreOrder
import com.prirovan.core.data.CoreOrderTeaser
import com.prirovan.core.data.CoreReturn
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import app.media.HorizontalSpacer
import app.media.LifecycleEventEffect as LifecycleObserverEffect
import app.media.VerticalSpacer
import kotlinx.coroutines.flow.SharedFlow
import loaders.CircularLoader
import app.presentation.utils.getErrorRes as errorMessageRes
import navigation.navToOrder
import org.koin.androidx.compose.koinViewModel
import app.resources2.ResourceIds
import app.status.refreshButton
import app.ui.orders.OrdersScreenStyle
import app.ui.orders.isOrderStateFinal
import state.ordersScreenStyle
import app.ui.theme2.AppTheme
import app.ui.theme2.SnackbarHandler
import theme.emptyListMessage
import app.ui.appbar.TopBar
import com.prirovan.app.R
import app.ui.util.StateFactory
import app.ui.util.StateHolder
import app.ui.util.withOptionalTestTag as testId
import com.prirovan.app.presentation.dashboard.account.orders.OrdersState as OrdersEvent
import com.prirovan.app.presentation.dashboard.account.orders.OrdersState2 as OrdersState

/**
 * Ties screen-level side effects to the composition: a refresh on every lifecycle resume, and a
 * snackbar for each load error.
 */
@Composable
private fun OrdersEventsEffect(
    addressEvent: SharedFlow<OrdersEvent>,
    refreshAction: () -> Unit,
    onErrorAction: (Int) -> Unit,
) {
    LifecycleObserverEffect(onResume = refreshAction)
    // Keyed on Unit, so the collector starts once when the effect enters composition and runs
    // until it leaves; new arguments on recomposition do not restart it.
    LaunchedEffect(Unit) {
        addressEvent.collect { event ->
            when (event) {
                is OrdersEvent.LoadError -> onErrorAction(errorMessageRes(event.error))
            }
        }
    }
}

/**
 * Fills all available space and centres the spinner, so it works as a whole-page placeholder and
 * as the trailing row of the returns list.
 */
@Composable
internal fun LoadingIndicator() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        CircularLoader(size = 32.dp)
    }
}

@Composable
private fun OrdersTabPager(
    screenState: OrdersState,
    initialPage: Int,
    onOrderClick: (CoreOrder) -> Unit,
    onReturnClick: (String, String) -> Unit,
    scrollStates: StateHolder,
    prefetchIfCan: (Int) -> Unit,
    refreshing: Boolean,
    refreshAction: () -> Unit,
    refreshOrders: (OrdersFilter) -> Unit,
    refreshReturns: () -> Unit,
) {
    // Each page has its own pull state, so pull progress on one page does not show on the other.
    // The orders pull re-sends the current `screenState.filter` to `refreshOrders`.
    val ordersPullRefreshState = rememberPullRefreshState(refreshing, { refreshOrders(screenState.filter) })
    val returnsPullRefreshState = rememberPullRefreshState(refreshing, refreshReturns)
    // The page count is fixed at 2, matching the two tab labels. `initialPage` only matters when
    // the pager state is first created.
    val pagerState = rememberPagerState(initialPage = initialPage, pageCount = { 2 })

    VerticalSpacer(16.dp)
    // The label order must match the page indices used below: orders first (0), returns second
    // (1).
    PagerTabs(
        listOf(stringResource(ResourceIds.ordersTab), stringResource(ResourceIds.returnsTab)),
        pagerState,
        scrollStates,
        "tabs",
        listOf("orderButton", "returnButton"),
    )

    // Pages are switched through the tabs only, swiping is disabled
    HorizontalPager(
        state = pagerState,
        modifier = Modifier.testId("pager"),
        verticalAlignment = Alignment.Top,
        userScrollEnabled = false,
    ) { page ->
        if (page == 0) {
            PullRefreshContent(screenState, ordersPullRefreshState, refreshing, refreshAction) {
                // The list's scroll position comes from `scrollStates` by page index, so each page
                // keeps its own position.
                OrdersList(it.filter, refreshOrders, it.orders, onOrderClick, scrollStates.getState(page))
            }
        } else {
            PullRefreshContent(screenState, returnsPullRefreshState, refreshing, refreshAction) {
                // The whole Loaded state is passed along so the returns list can read
                // `returnsLoading` for its footer and for prefetching.
                ReturnsList(it.returns, onReturnClick, scrollStates.getState(page), it, prefetchIfCan)
            }
        }
    }
}

@Composable
fun OrdersList(
    currentOrdersFilter: OrdersFilter,
    onFilterSelect: (OrdersFilter) -> Unit,
    orders: List<CoreOrderTeaser>,
    onOrderClick: (CoreOrder) -> Unit,
    scrollState: LazyListState,
) {
    Column {
        // The filter row is drawn before the empty check, so it stays visible with no results and
        // the user can pick another filter.
        FilterRow(currentOrdersFilter, onFilterSelect)
        if (orders.isEmpty()) {
            ScreenStateMessage(
                stringResource(ResourceIds.noOrders),
                emptyListMessage(),
                statusLottieResources().cart,
            )
        } else {
            LazyColumn(state = scrollState) {
                // Each teaser is followed by a 1dp spacer, which acts as a separator between
                // cells.
                items(orders) { order ->
                    Column(modifier = Modifier.fillMaxWidth()) {
                        OrderTeaserCell(order, onOrderClick)
                        VerticalSpacer(1.dp)
                    }
                }
            }
        }
    }
}

@Composable
fun OrdersScreen(
    destinationsNavigator: DestinationsNavigator,
    snackbarHandler: SnackbarHandler,
    showReturns: Boolean = false,
) {
    // `OrdersRoute`, and with it the view model, is only composed inside `AuthorizedScreen`'s
    // content.
    AuthorizedScreen(destinationsNavigator) {
        OrdersRoute(destinationsNavigator, snackbarHandler, showReturns = showReturns)
    }
}

@Composable
internal fun OrdersScaffold(
    screenState: OrdersState,
    initialPage: Int,
    navBack: () -> Unit,
    refreshAction: () -> Unit,
    onOrderClick: (CoreOrder) -> Unit,
    onReturnClick: (String, String) -> Unit,
    scrollStates: StateHolder,
    prefetchIfCan: (Int) -> Unit,
    refreshOrders: (OrdersFilter) -> Unit,
    refreshReturns: () -> Unit,
    style: OrdersScreenStyle = ordersScreenStyle(),
) {
    Column(
        modifier = Modifier
            .background(AppTheme.colors.background)
            .statusBarsPadding()
            .fillMaxSize(),
    ) {
        TopBar(
            navIconRes = R.drawable.ic_back,
            onNavBack = navBack,
            title = stringResource(ResourceIds.ordersTitle),
        )
        // Both pages share one `refreshing` flag, taken from `isOrderStateFinal()` on the current
        // screen state.
        OrdersTabPager(
            screenState = screenState,
            initialPage = initialPage,
            onOrderClick = onOrderClick,
            onReturnClick = onReturnClick,
            scrollStates = scrollStates,
            prefetchIfCan = prefetchIfCan,
            refreshing = screenState.isOrderStateFinal(),
            refreshAction = refreshAction,
            refreshOrders = refreshOrders,
            refreshReturns = refreshReturns,
        )
    }
}

@Composable
private fun OrdersRoute(
    destinationsNavigator: DestinationsNavigator,
    snackbarHandler: SnackbarHandler,
    ordersViewModel: OrdersViewModel = koinViewModel(),
    showReturns: Boolean = false,
) {
    // Resuming the screen reloads both orders and returns, and load errors are shown through the
    // snackbar handler.
    OrdersEventsEffect(ordersViewModel.events, ordersViewModel::refreshOrdersAndReturns) {
        snackbarHandler.showSnackbar(it)
    }
    val scrollStates = StateFactory.rememberState(currentComposer, 0)
    // `collectAsStateWithLifecycle` only collects while the lifecycle is at least STARTED, so
    // state from a stopped screen is picked up on return.
    val screenState = ordersViewModel.state.collectAsStateWithLifecycle().value
    // Remembered per navigator, so the callbacks stay the same objects across recompositions
    // unless the navigator changes.
    val navBack: () -> Unit = remember(destinationsNavigator) { { destinationsNavigator.navigateUp() } }
    val onOrderClick = remember(destinationsNavigator) { destinationsNavigator::navToOrder }
    val onReturnClick = remember(destinationsNavigator) { destinationsNavigator::navToReturn }
    // Wiring: an order pull or filter tap calls `setFilter`, a returns pull calls
    // `reloadFirstPage`, and scrolling returns calls `maybeLoadMore`.
    OrdersScaffold(
        screenState = screenState,
        initialPage = if (showReturns) 1 else 0,
        navBack = navBack,
        refreshAction = ordersViewModel::refreshOrdersAndReturns,
        onOrderClick = onOrderClick,
        onReturnClick = onReturnClick,
        scrollStates = scrollStates,
        prefetchIfCan = ordersViewModel::maybeLoadMore,
        refreshOrders = ordersViewModel::setFilter,
        refreshReturns = ordersViewModel::reloadFirstPage,
    )
}

@Composable
fun ReturnsList(
    returns: List<CoreReturn>,
    onReturnClick: (String, String) -> Unit,
    scrollState: LazyListState,
    screenState: OrdersState.Loaded,
    prefetchIfCan: (Int) -> Unit,
) {
    if (returns.isEmpty()) {
        // Unlike the orders page there is no filter row here; the default title and search
        // animation of `ScreenStateMessage` are used.
        ScreenStateMessage(stringResource(ResourceIds.noReturns))
    } else {
        LazyColumn(state = scrollState) {
            items(returns) { coreReturn ->
                Column(modifier = Modifier.fillMaxWidth()) {
                    // The click passes `returnId` and `rmaNumber`, which `navToReturn` receives as
                    // `returnNumber` and `rmaNumber`.
                    ReturnCell(coreReturn, { onReturnClick(coreReturn.returnId, coreReturn.rmaNumber) })
                    VerticalSpacer(1.dp)
                }
            }
            // While the next page loads, a spinner row is added after the last return.
            if (screenState.returnsLoading) {
                item { LoadingIndicator() }
            }
        }
        // Prefetching is only set up when there is at least one return, because the empty branch
        // above skips it.
        PrefetchNextPage(scrollState, screenState, prefetchIfCan)
    }
}

@Composable
fun PullRefreshContent(
    screenState: OrdersState,
    pullRefreshState: PullRefreshState,
    refreshing: Boolean,
    refreshAction: () -> Unit,
    scrollableContent: @Composable (OrdersState.Loaded) -> Unit,
) {
    // Empty shows a refresh button, Initial a loader, and Loaded the list with pull-to-refresh.
    // Refreshing draws nothing, so the page stays blank for that state.
    when (screenState) {
        is OrdersState.Empty -> refreshButton(refreshAction)
        is OrdersState.Initial -> LoadingIndicator()
        is OrdersState.Loaded -> Box(modifier = Modifier.pullRefresh(pullRefreshState)) {
            scrollableContent(screenState)
            // The indicator appears only once the pull has progressed noticeably
            if (pullRefreshState.progress > 0.2) {
                // The indicator's `refreshing` flag decides whether it shows a spinner or only
                // tracks the pull.
                PullRefreshIndicator(
                    refreshing = refreshing,
                    state = pullRefreshState,
                    modifier = Modifier.align(Alignment.TopCenter),
                )
            }
        }
        is OrdersState.Refreshing -> Unit
    }
}

/**
 * Declared as an extension so it can be passed as a `(String, String) -> Unit` reference bound to
 * the navigator.
 */
private fun DestinationsNavigator.navToReturn(returnNumber: String, rmaNumber: String) {
    navigate(ReturnScreenDestination.createRoute(returnNumber, rmaNumber))
}

@StringRes
private fun filterLabelRes(ordersFilter: OrdersFilter): Int = when (ordersFilter) {
    OrdersFilter.ALL -> ResourceIds.ordersFilterAll
    OrdersFilter.ONLINE -> ResourceIds.ordersFilterOnline
    OrdersFilter.STATIONARY -> ResourceIds.ordersFilterStationary
}

@Composable
fun PrefetchNextPage(
    scrollState: LazyListState,
    screenState: OrdersState.Loaded,
    prefetchIfCan: (Int) -> Unit,
) {
    // While returns are loading, the effect leaves composition. When loading ends it re-enters and
    // fires again with the current index even if it has not changed. For example, with the last
    // visible index at 19, `prefetchIfCan(19)` runs once before the load and again after it.
    if (!screenState.returnsLoading) {
        // Falls back to index 0 when no item is laid out yet.
        val lastVisibleIndex = scrollState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
        // Keyed on the index, so each new last-visible index triggers one call; `maybeLoadMore`
        // decides whether a load is due.
        LaunchedEffect(lastVisibleIndex) {
            prefetchIfCan(lastVisibleIndex)
        }
    }
}

/**
 * Defaults give a generic empty-state title and the search animation; the orders list overrides
 * both.
 */
@Composable
private fun ScreenStateMessage(
    body: String,
    title: String = stringResource(ResourceIds.emptyStateTitle),
    resource: ScreenStateResource = statusLottieResources().search,
) {
    StatusScreenContent(resource = resource, title = title, description = body)
}

@Composable
private fun FilterRow(
    selectedOrdersFilter: OrdersFilter,
    onFilterSelect: (OrdersFilter) -> Unit,
    style: OrdersFilterStyle = defaultFilterStyle(),
) {
    // The row scrolls horizontally, so the filters stay reachable when their labels are wider than
    // the screen.
    val scrollState = rememberScrollState()
    Row(
        modifier = Modifier
            .horizontalScroll(scrollState)
            .padding(style.contentPadding),
    ) {
        // Filters appear in enum declaration order, and the one equal to `selectedOrdersFilter` is
        // marked selected.
        OrdersFilter.entries.forEachIndexed { index, ordersFilter ->
            val isLast = index == OrdersFilter.entries.lastIndex
            // The style only chooses the widget, pill or tag; label, selection and click behaviour
            // are the same for both.
            when (style) {
                OrdersFilterStyle.Pills -> badgedTextPill(
                    text = stringResource(filterLabelRes(ordersFilter)),
                    isSelected = ordersFilter == selectedOrdersFilter,
                    onClick = { onFilterSelect(ordersFilter) },
                )
                OrdersFilterStyle.Tags -> SelectableTag(
                    text = stringResource(filterLabelRes(ordersFilter)),
                    selected = ordersFilter == selectedOrdersFilter,
                    enabled = true,
                    onClick = { onFilterSelect(ordersFilter) },
                )
            }
            // Spacing goes only between items: with three filters, spacers follow indexes 0 and 1,
            // not the last one.
            if (!isLast) {
                HorizontalSpacer(8.dp)
            }
        }
    }
}
