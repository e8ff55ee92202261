/*
 * Holds fixed composable lambdas: a loading header and three scaffold renderings. The three
 * renderings differ only in their OrdersState2 value. Each passes the ALL filter, tab 0, no-op
 * callbacks and a freshly remembered state to ordersScaffoldContent.
 */
package com.prirovan.app.presentation.dashboard.account.orders

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.ui.util.StateFactory

internal object OrdersComposables {

    /**
     * A header item whose only content is the loading indicator.
     */
    val headerItemLambda: @Composable LazyItemScope.() -> Unit =  { showLoadingIndicator() }

    /**
     * Loaded state with two empty lists, so the content renders with no orders.
     */
    val ordersScreenDefaultLambda  = @Composable {
        ordersScaffoldContent(
            state = OrdersState2.Loaded(OrdersFilter.ALL, emptyList(), emptyList()),
            selectedTab = 0,
            { },
            { },
            { },
            { _, _ -> },
            StateFactory.rememberState(),
            { _ -> },
            { },
            { },
        )
    }

    /**
     * Same arguments as above, but in the Empty state.
     */
    val ordersScreenAltLambda  = @Composable {
        ordersScaffoldContent(
            state = OrdersState2.Empty(OrdersFilter.ALL),
            selectedTab = 0,
            { },
            { },
            { },
            { _, _ -> },
            StateFactory.rememberState(),
            { _ -> },
            { },
            { },
        )
    }

    /**
     * Same arguments again, in the Initial state before any load.
     */
    val ordersScreenPreviewLambda  = @Composable {
        ordersScaffoldContent(
            state = OrdersState2.Initial(OrdersFilter.ALL),
            selectedTab = 0,
            { },
            { },
            { },
            { _, _ -> },
            StateFactory.rememberState(),
            { _ -> },
            { },
            { },
        )
    }
}
