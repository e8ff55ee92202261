package com.prirovan.app.presentation.dashboard.account.settings.market

import app.error.LppError
import com.prirovan.core.data.CoreMarket

/**
 * One-off events of MarketsViewModel: an error to show, or a market chosen in an already
 * configured app that still needs the user's confirmation.
 */
sealed class MarketsEvent {
    data class ShowError(val error: LppError) : MarketsEvent()
    data class MarketChanged(val market: CoreMarket) : MarketsEvent()
}
