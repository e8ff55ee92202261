/*
 * State is SubmittingState while a market change runs, otherwise IdleState.
 */
package app.market.selection

sealed class MarketSelectionState {
    object SubmittingState: MarketSelectionState()
    object IdleState: MarketSelectionState()
}
