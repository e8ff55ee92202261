package navigation

/**
 * Opens the market-unavailable screen (HTTP 423); app.navigation2.MarketUnavailableNavigator
 * starts MarketUnavailableActivity.
 */
abstract class NavigateToMarketUnavailableUseCase {
    abstract fun navigate()

    fun navigateToMarketUnavailable() = navigate()
}
