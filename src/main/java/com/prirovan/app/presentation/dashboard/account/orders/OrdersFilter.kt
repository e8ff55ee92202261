/*
 * Maps each order filter to the CoreOrderSource values it groups. ALL carries an empty list,
 * ONLINE three sources and STATIONARY two.
 */
package com.prirovan.app.presentation.dashboard.account.orders

import com.prirovan.core.data.CoreOrderSource

enum class OrdersFilter(val filters: List<CoreOrderSource>) {
    ALL(emptyList()),
    ONLINE(
        listOf(
            CoreOrderSource.E_SHOP, CoreOrderSource.MOBILE, CoreOrderSource.ONLINE
        )
    ),
    STATIONARY(
        listOf(
            CoreOrderSource.STATIONARY,
            CoreOrderSource.OMNICHANNEL
        )
    );

}
