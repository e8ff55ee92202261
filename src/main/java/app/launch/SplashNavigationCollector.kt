package app.launch

import app.launch.AppStartViewModel as SplashViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Reacts to navigation events emitted by [SplashViewModel] on the splash screen.
 *
 * The splash ViewModel decides whether the user should land on the dashboard or on the
 * market-selection screen, so this collector simply forwards each navigation action
 * defined by the caller and does not decide any destination itself.
 */
internal class SplashNavigationCollector(
    private val onDashboardAction: () -> Unit,
    private val onMarketSelectionAction: () -> Unit
) : FlowCollector<SplashViewModel.NavEvent> {
    /**
     * The when covers both NavEvent cases, so each event runs exactly one of the caller's actions.
     */
    private suspend fun onNavigationEvent(event: SplashViewModel.NavEvent) {
        when (event) {
            SplashViewModel.NavEvent.NavToDashboard -> {
                onDashboardAction()
            }

            SplashViewModel.NavEvent.NavToMarketSelection -> {
                onMarketSelectionAction()
            }
        }
    }

    /**
     * Events are forwarded one by one in arrival order, and no state is kept between them.
     */
    override suspend fun emit(value: SplashViewModel.NavEvent) {
        onNavigationEvent(value)
    }
}
