/*
 * Holds the market selection state and runs the market change. selectMarket sets SubmittingState
 * and saves the cached country and language, then calls onMarketChanged. On success it records the
 * locale change, starts a feature flag refresh and navigates to main. On failure it hands the
 * error to the mapper and emits NavigateToMainEvent, unless the error is a cancellation.
 */
package app.market.selection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.AuthStateProvider
import app.analytics.events2.trackLocaleChange
import app.error.ApiErrorMapper
import app.market.AppStartupUseCase
import app.market.config.ConfigCache
import app.navigation2.MainNavigator
import com.prirovan.core.data.CoreMarket
import domain.flags.GetFeatureFlagsUseCase
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch

class MarketSelectionViewModel(
        private val selectMarketUseCase: AppStartupUseCase,
        private val mapErrorUseCase: ApiErrorMapper,
        private val navigateToMainUseCase: MainNavigator,
        private val getFeatureFlagsUseCase: GetFeatureFlagsUseCase,
        private val marketCacheStore: ConfigCache,
        checkSignedInStateUseCase: AuthStateProvider
): ViewModel() {

    val isSignedIn = checkSignedInStateUseCase.isAuthenticated()

    private val _state: MutableStateFlow<MarketSelectionState> =
            MutableStateFlow(MarketSelectionState.IdleState)

    val state: StateFlow<MarketSelectionState> = _state.asStateFlow()

    /**
     * There is no replay and no extra buffer, so emit waits for active collectors, and an event
     * sent while none is collecting is dropped.
     */
    private val _events = MutableSharedFlow<MarketSelectionEvent>()
    val events: SharedFlow<MarketSelectionEvent>
        get() = _events.asSharedFlow()


    fun selectMarket(market: CoreMarket) {
        viewModelScope.launch {

            // Neither the success path nor the failure path sets the state back to IdleState.
            _state.value = MarketSelectionState.SubmittingState

            // These are read before onMarketChanged runs, so the analytics call gets the values
            // from before the change.
            val oldCountry = marketCacheStore.countryCode
            val oldLanguage = marketCacheStore.languageCode

            runCatching {
                selectMarketUseCase.onMarketChanged(market)
            }.onSuccess {
                trackLocaleChange(
                    countryCodeOld = oldCountry,
                    languageOld = oldLanguage,
                    byUser = true,
                    countryCodeNew =  market.countryCode,
                    languageNew = market.lang)
                // The refresh runs as its own collection in viewModelScope and is not awaited
                // before navigating.
                getFeatureFlagsUseCase.refreshFeatureFlags().launchIn(viewModelScope)

                navigateToMainUseCase.navigate()
            }.onFailure {
                // Cancellation must keep propagating instead of being reported as an error
                if (it is CancellationException) throw it
                mapErrorUseCase.getError(it)
                _events.emit(MarketSelectionEvent.NavigateToMainEvent)
            }
        }
    }
}
