/*
 * Passes each market selection event from a flow to a handler; NavigateToMainEvent, the only event
 * type, runs onMarketChangeErrorAction.
 */
package app.market.selection

import kotlinx.coroutines.flow.FlowCollector

internal class MarketEventCollector(
        val onMarketChangeErrorAction: () -> Unit
): FlowCollector<MarketSelectionEvent>{

    override suspend fun emit(value: MarketSelectionEvent) {
        handleEvent(value)
    }

    suspend fun handleEvent(value: MarketSelectionEvent){
        return when(value){
            is MarketSelectionEvent.NavigateToMainEvent -> onMarketChangeErrorAction()
        }
    }
}
