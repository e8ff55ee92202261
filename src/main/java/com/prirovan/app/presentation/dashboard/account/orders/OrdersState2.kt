/*
 * Models the orders screen as a sealed set of states that each carry the active OrdersFilter; only
 * Loaded holds data.
 */
package com.prirovan.app.presentation.dashboard.account.orders

import app.data.Pagination
import com.prirovan.core.data.CoreOrderTeaser
import com.prirovan.core.data.CoreReturn

sealed class OrdersState2(open val filter: OrdersFilter) {

    class Initial(filter: OrdersFilter): OrdersState2(filter)

    class Empty(filter: OrdersFilter): OrdersState2(filter)

    class Refreshing(filter: OrdersFilter): OrdersState2(filter)

    /**
     * Built from orders alone, it starts with no returns, all-zero pagination and returnsLoading
     * false.
     */
    data class Loaded(
        override val filter: OrdersFilter,
        val orders: List<CoreOrderTeaser>,
        val returns: List<CoreReturn> = listOf(),
        val returnsPagination: Pagination = Pagination(0, 0, 0),
        val returnsLoading: Boolean = false,
    ): OrdersState2(filter)
}
