/*
 * Shows a bottom sheet of the user's orders and sends the picked order's identifier back to the
 * previous screen. OrdersSheet collects the view model's state, asks for a refresh of orders and
 * returns on each resume, and passes the state and callbacks to ScreenContent. ScreenContent draws
 * a fixed header and then a body chosen by the state variant. OrdersList draws each teaser in
 * compact or detailed form, as the style sets. A tap maps to an identifier, which goes back
 * through ResultBackNavigator.
 */
package com.prirovan.app.presentation.dashboard.account.feedback

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.order.cells.OrderTeaserCell
import app.order.cells.OrderTeaserCompactCell
import com.prirovan.app.common.design.states.StatusScreenContent
import com.prirovan.app.common.design.states.statusLottieResources
import com.prirovan.app.presentation.dashboard.account.orders.OrdersState2
import com.prirovan.app.presentation.dashboard.account.orders.OrdersViewModel
import com.prirovan.core.data.CoreOrderTeaser
import app.media.LifecycleEventEffect
import app.media.SpacerHeight
import app.media.StringText
import app.checkbox.LoaderContainer
import com.ramcosta.composedestinations.result.ResultBackNavigator
import app.data.isStoreSource
import org.koin.androidx.compose.koinViewModel
import app.status.refreshButton as RefreshButton
import resources.Strings
import app.ui.appbar.BottomSheetIndicator
import feedback.OrdersListStyle
import feedback.OrdersSheetStyle
import styles.defaultStyle
import app.ui.theme2.AppTheme

@Composable
internal fun OrdersSheet(
    model: OrdersViewModel = koinViewModel(),
    resultPusher: ResultBackNavigator<String>
) {
    // Refreshing on each resume reloads the list whenever the user comes back to this sheet.
    RefreshOnResume(
        refreshAction = {
            model.refreshOrdersAndReturns()
        }
    )

    // The state is collected only while the lifecycle is at least started, so no updates are
    // collected while the screen is in the background.
    val screenState by model.state.collectAsStateWithLifecycle()

    // A tap closes the sheet by navigating back with the identifier as the result. The same
    // refresh callback drives the retry button.
    ScreenContent(
        screenState = screenState,
        onOrderClick = { orderId: String ->
            resultPusher.navigateBack(orderId)
        },
        refreshAction = {
            model.refreshOrdersAndReturns()
        }
    )
}

@Composable
private fun ScreenContent(
    screenState: OrdersState2,
    onOrderClick: (String) -> Unit,
    refreshAction: () -> Unit,
    style: OrdersSheetStyle = defaultStyle,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(0.8f)
            .background(AppTheme.colors.background)
            .padding(
                horizontal = style.contentHorizontalPadding
            )
    ) {
        BottomSheetIndicator()
        SpacerHeight(style.indicatorBottomPadding)

        StringText(
            text = stringResource(Strings.ordersSheetTitle),
            style = style.headerTextStyle,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = style.headerHorizontalPadding,
                ),
            color = AppTheme.colors.textPrimary,
            textAlign = style.headerAlignment,
        )

        SpacerHeight(style.headerBottomPadding)
        // The Empty state shows a retry button, not the no-orders illustration. That illustration
        // is kept for a Loaded state with no orders. Refreshing draws nothing under the header, so
        // the list is hidden during a refresh.
        when (screenState) {
            is OrdersState2.Empty -> RefreshButton(refreshAction)
            is OrdersState2.Initial -> showLoadingIndicator()
            is OrdersState2.Loaded -> {
                // A successful load with zero orders counts as a real empty result, so it gets the
                // no-orders message instead of a retry.
                if (screenState.orders.isEmpty()) showEmptyState() else OrdersList(
                    orders = screenState.orders,
                    onOrderClick = onOrderClick,
                )
            }

            is OrdersState2.Refreshing -> Unit
        }

    }
}

@Composable
fun OrdersList(
    orders: List<CoreOrderTeaser>,
    onOrderClick: (String) -> Unit,
    style: OrdersListStyle = defaultOrderListStyle,
) {
    LazyColumn {
        // No key is passed, so rows are tracked by position in the list.
        items(orders) { order ->
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.fillMaxWidth()
            ) {
                // The style alone picks the cell type, so every row in one list looks the same.
                when(style.itemType) {
                    TeaserVariant.Compact -> {
                        OrderTeaserCompactCell(
                            order = order,
                            onOrderClick = {
                                // Store orders are identified by their transaction number when one is present.
                                onOrderClick(
                                    if (order.source.isStoreSource) {
                                        // A store order with transaction number "T1" reports "T1".
                                        // If that number is null or "", the orderId is used
                                        // instead.
                                        order.transactionNumber?.takeIf { number -> number.isNotEmpty() } ?: order.orderId
                                    } else {
                                        order.orderId
                                    }
                                )
                            },
                        )
                    }
                    // The detailed cell uses the same identifier rule as the compact cell, so
                    // changing one means changing both.
                    TeaserVariant.Detailed -> OrderTeaserCell(
                        order = order,
                        onOrderClick = {
                            onOrderClick(
                                if (order.source.isStoreSource) {
                                    order.transactionNumber?.takeIf { number -> number.isNotEmpty() } ?: order.orderId
                                } else {
                                    order.orderId
                                }
                            )
                        },
                    )
                }

                // The gap is added after every row, including the last one.
                Spacer(
                    modifier = Modifier.height(style.spacingBetweenItems)
                )
            }
        }
    }
}

@Composable
private fun RefreshOnResume(
    refreshAction: () -> Unit
) {
    // The refresh is handed to the shared lifecycle effect, which runs it on resume events.
    LifecycleEventEffect(onResume = refreshAction)
}

@Composable
private fun showEmptyState() {
    StatusScreenContent(
        resource = statusLottieResources().cart,
        title = stringResource(Strings.noOrdersTitle),
        description = stringResource(Strings.noOrdersDescription),
    )
}

@Composable
private fun showLoadingIndicator() {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // The 32 dp loader is centred in all the space left under the header.
        LoaderContainer(size = 32.dp)
    }
}
