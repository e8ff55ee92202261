/*
 * Lists the screen statuses for the market picker; only Markets carries data: the fetched markets
 * and the stored store id.
 */
package com.prirovan.app.presentation.dashboard.account.settings.market

import com.prirovan.core.data.CoreMarket

sealed class MarketsState {
    object Idle : MarketsState()
    object Loading : MarketsState()
    data class Markets(
        val markets: List<CoreMarket>,
        val selectedStoreId: Int,
    ) : MarketsState()
    object Error : MarketsState()
}
