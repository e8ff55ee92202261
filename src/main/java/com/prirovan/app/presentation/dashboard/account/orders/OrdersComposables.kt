/*
 * Holds fixed composable lambdas that draw a loading indicator or the orders scaffold in one of
 * three fixed states, each with empty callbacks, page zero and a state remembered from zero.
 */
package com.prirovan.app.presentation.dashboard.account.orders

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.ui.util.StateFactory

internal object OrdersComposables {

    /**
     * Draws only the loading indicator and reads nothing from the item scope.
     */
    val headerItemLambda: @Composable LazyItemScope.() -> Unit =  { LoadingIndicator() }

    val ordersScreenDefaultLambda  = @Composable {
        // A Loaded state with two empty lists, so the scaffold has nothing to show.
        OrdersScaffold(
            screenState = OrdersState2.Loaded(OrdersFilter.ALL, emptyList(), emptyList()),
            initialPage = 0,
            { },
            { },
            { },
            { _, _ -> },
            StateFactory.rememberState(currentComposer, 0),
            { _ -> },
            { },
            { },
        )
    }

    val ordersScreenAltLambda  = @Composable {
        // Differs from the lambda above only in passing the Empty state.
        OrdersScaffold(
            screenState = OrdersState2.Empty(OrdersFilter.ALL),
            initialPage = 0,
            { },
            { },
            { },
            { _, _ -> },
            StateFactory.rememberState(currentComposer, 0),
            { _ -> },
            { },
            { },
        )
    }

    val ordersScreenPreviewLambda  = @Composable {
        // The same arguments again, with the Initial state.
        OrdersScaffold(
            screenState = OrdersState2.Initial(OrdersFilter.ALL),
            initialPage = 0,
            { },
            { },
            { },
            { _, _ -> },
            StateFactory.rememberState(currentComposer, 0),
            { _ -> },
            { },
            { },
        )
    }
}
