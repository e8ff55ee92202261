/*
 * Draws a full-screen, centred error status with a title, a description and a single change-market
 * button. The public MarketUnavailableScreen only forwards to the private content function,
 * passing the state and click handler straight through.
 */
package com.prirovan.app.presentation.marketunavailable

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.prirovan.app.common.design.states.StatusScreenWithActions
import com.prirovan.app.common.design.states.statusLottieResources
import com.prirovan.app.presentation.marketunavailable.MarketUnavailableViewModel.MarketState
import app.resources2.ResourceIds
import app.status.ButtonResources

@Composable
fun MarketUnavailableScreen(
    marketState: MarketState,
    onChangeMarketClicked: () -> Unit,
) {
    MarketUnavailableContent(marketState, onChangeMarketClicked)
}

@Composable
private fun MarketUnavailableContent(
    marketState: MarketState,
    onChangeMarketClicked: () -> Unit
) {
    // The Box fills the screen and centres the status content both horizontally and vertically.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // isLoading is true only for MarketState.Loading, so Idle shows the plain button. The
        // click is handed through unchanged, meaning the caller decides what changing market does.
        StatusScreenWithActions(
            resource = statusLottieResources().error,
            title = stringResource(ResourceIds.marketUnavailableTitle),
            description = stringResource(ResourceIds.marketUnavailableDescription),
            primaryButton = ButtonResources(
                text = ResourceIds.changeMarket,
                onClick = onChangeMarketClicked,
                isLoading = marketState is MarketState.Loading
            ),
        )
    }

}
