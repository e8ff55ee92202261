package com.prirovan.app.presentation.dashboard.account.orders

import app.data.Pagination
import com.prirovan.core.data.CoreOrderTeaser
import com.prirovan.core.data.CoreReturn

/**
 * Every state carries the filter, so the selected filter survives moving between states.
 */
sealed class OrdersState2(open val filter: OrdersFilter) {

    class Initial(currentOrdersFilter: OrdersFilter): OrdersState2(currentOrdersFilter)

    class Empty(currentOrdersFilter: OrdersFilter): OrdersState2(currentOrdersFilter)

    class Refreshing(currentOrdersFilter: OrdersFilter): OrdersState2(currentOrdersFilter)

    data class Loaded(
        val currentOrdersFilter: OrdersFilter,
        val orders: List<CoreOrderTeaser>,
        val returns: List<CoreReturn> = listOf(),
        val returnsPagination: Pagination = Pagination(0, 0, 0),
        val returnsLoading: Boolean = false,
    ): OrdersState2(currentOrdersFilter) {
        /**
         * Reads the data-class property, which takes part in equals and copy.
         */
        override val filter: OrdersFilter get() { return currentOrdersFilter }
    }
}
