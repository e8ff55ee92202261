/*
 * Events the market selection ViewModel sends to its screen.
 */
package app.market.selection

sealed class MarketSelectionEvent {
    object NavigateToMainEvent : MarketSelectionEvent()
}
