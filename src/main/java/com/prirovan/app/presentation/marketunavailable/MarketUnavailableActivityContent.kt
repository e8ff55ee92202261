/*
 * Renders the market-unavailable screen inside AppTheme. It feeds the view model's state into the
 * screen and wires the change-market button to signOut.
 */
package com.prirovan.app.presentation.marketunavailable

import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.theme2.AppTheme

class MarketUnavailableActivityContent(
    private val activity: MarketUnavailableActivity,
) {

    @Composable
    fun Content() {
        AppTheme {
            val marketUnavailableViewModel = activity.getViewModel()

            // collectAsStateWithLifecycle recomposes on each state change while the lifecycle is
            // at least started, so the button's Loading flag tracks signOut.
            MarketUnavailableScreen(
                marketState = marketUnavailableViewModel.state.collectAsStateWithLifecycle().value,
                onChangeMarketClicked = marketUnavailableViewModel::signOut
            )
        }
    }
}
