/*
 * Decides where the app goes at launch, and runs the loading steps that lead there. The init block
 * picks a path from whether a session token exists and whether the market cache is configured.
 * Without a token, it either loads agreements or loads markets. With a token, it refreshes the
 * market configuration and then the user. Every step follows one pattern: set Loading, run the
 * call in runCatching, publish a step-specific ErrorState on failure and stop, or send a NavEvent
 * or call the navigator on success. The UI reads uiState, events and barcodeState, and hands an
 * ErrorState back to handleError to rerun the step that failed.
 */
package app.launch

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import account.user.CustomerIdProvider
import account.user.CustomerLoggedInChecker
import account.user.QuamerioUserRefresher
import account.user.UserSynchronizer
import app.account.AgreementsLoader
import app.account.AuthStateProvider
import app.account.FirebaseTokenUpdater
import app.core.PendingDeepLinkHolder
import app.error.LppError
import app.error.getError
import app.logging2.RemoteLogger
import app.market.AppStartupUseCase
import app.market.GetAvailableMarketsUseCase
import app.market.MarketsRemoteRepository
import app.market.config.ConfigCache
import app.navigation2.MainNavigator
import com.prirovan.core.data.CoreAuthState
import com.prirovan.core.data.CoreMarket
import domain.flags.GetFeatureFlagsUseCase
import java.util.concurrent.CancellationException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class AppStartViewModel(
    private val marketCacheStore: ConfigCache,
    private val isUserExistUseCase: CustomerLoggedInChecker,
    private val authorizeAppUseCase: AgreementsLoader,
    private val selectMarketUseCase: AppStartupUseCase,
    private val refreshUserUseCase: QuamerioUserRefresher,
    private val updateQuamerioUserUseCase: UserSynchronizer,
    private val getAvailableMarketsUseCase: GetAvailableMarketsUseCase,
    private val getMarketConfigurationUseCase: MarketsRemoteRepository,
    private val checkSignedInStateUseCase: AuthStateProvider,
    private val getUserBarcodeIdUseCase: CustomerIdProvider,
    private val mapErrorUseCase: RemoteLogger,
    private val updateFirebaseTokenUseCase: FirebaseTokenUpdater,
    private val navigateToMainUseCase: MainNavigator,
    private val getFeatureFlagsUseCase: GetFeatureFlagsUseCase,
    val deeplinkObserver: PendingDeepLinkHolder,
) : ViewModel() {

    /**
     * Stored by selectMarket before its calls run, so a MarketError retry can repeat the same
     * market. It stays null until a one-element market list has been loaded.
     */
    private var selectedMarket: CoreMarket? = null
    /**
     * Starts as None. Each step writes Loading before its call, so an ErrorState found here comes
     * from the latest step that failed.
     */
    private val stateFlow = MutableStateFlow<UiState>(UiState.None)
    /**
     * Created with no capacity argument, so it is a rendezvous channel. A send suspends until a
     * collector of events receives it, and the sending step does not return before then.
     */
    private val eventChannel = Channel<NavEvent>()
    /**
     * Defaults to OnGuest and is changed only by checkBarcode.
     */
    private val barcodeStateFlow = MutableStateFlow<BarcodeState>(BarcodeState.OnGuest)
    val barcodeState = barcodeStateFlow.asStateFlow()

    /**
     * Each get returns a new flow over the same channel. With receiveAsFlow, each event reaches a
     * single collector, not every one.
     */
    val events get() = eventChannel.receiveAsFlow()
    val uiState get() = stateFlow.asStateFlow()

    sealed class NavEvent {
        data object NavToDashboard : NavEvent()
        data object NavToMarketSelection : NavEvent()
    }

    sealed class UiState {
        data object Loading : UiState()
        data object None : UiState()
        sealed class ErrorState(open val error: LppError) : UiState()

        data class AuthError(override val error: LppError) : ErrorState(error)
        data class CustomerError(override val error: LppError) : ErrorState(error)
        data class MarketError(override val error: LppError) : ErrorState(error)
        data class ConfigurationError(override val error: LppError) : ErrorState(error)
        data class GeneralError(override val error: LppError) : ErrorState(error)
    }

    sealed class BarcodeState {
        data object OnGuest : BarcodeState()
        data class OnCustomer(val barcodeId: String) : BarcodeState()
    }

    /**
     * With no session token, a configured market cache leads to loading agreements for the default
     * store, and an unconfigured one leads to fetching markets. With a token, the configuration is
     * refreshed instead.
     */
    init {
        viewModelScope.launch {
            when {
                !checkSignedInStateUseCase.hasSessionToken() -> {
                    if (marketCacheStore.isConfigured) {
                        authorizeApp()
                    } else {
                        loadMarkets()
                    }
                }
                else -> {
                    refreshConfiguration()

                    // Checked only after refreshConfiguration has returned, so the barcode is
                    // looked up only when that path ended in an error state.
                    if (uiState.value is UiState.ErrorState) {
                        checkBarcode()
                    }
                }
            }
        }
    }

    private suspend fun authorizeApp() {
        runCatching {
            stateFlow.value = UiState.Loading
            authorizeAppUseCase.loadAgreements(
                storeId = marketCacheStore.defaultStoreId
            )
        }.onFailure { error ->
            if (error is CancellationException) throw error
            // Cancellation is rethrown just above, so clearing viewModelScope ends the coroutine
            // instead of showing an AuthError. Any other failure is mapped through getError.
            stateFlow.value = UiState.AuthError(mapErrorUseCase.getError(error))
            return
        }.onSuccess {
            eventChannel.send(NavEvent.NavToDashboard)
        }
    }

    private suspend fun loadMarkets() {
        runCatching {
            stateFlow.value = UiState.Loading
            getAvailableMarketsUseCase.getMarkets()
        }.onFailure { error ->
            if (error is CancellationException) throw error
            stateFlow.value = UiState.GeneralError(mapErrorUseCase.getError(error))
            return
        }.onSuccess {
            when {
                // Only a list with exactly one element is chosen automatically. For example, 3
                // markets or an empty list both send NavToMarketSelection.
                it.size == 1 -> selectMarket(it.single())
                else -> eventChannel.send(NavEvent.NavToMarketSelection)
            }
        }
    }

    private suspend fun selectMarket(market: CoreMarket) {
        // Assigned before the attempt, so the market is kept even when onMarketChanged or the flag
        // refresh fails.
        selectedMarket = market

        runCatching {
            stateFlow.value = UiState.Loading
            selectMarketUseCase.onMarketChanged(market)
            // Flags are refreshed only after the market change succeeds. A failure in either call
            // becomes a MarketError.
            getFeatureFlagsUseCase.refreshFeatureFlags()
        }.onFailure { error ->
            if (error is CancellationException) throw error
            stateFlow.value = UiState.MarketError(mapErrorUseCase.getError(error))
            return
        }.onSuccess {
            // Unlike the other steps, success here navigates through MainNavigator directly rather
            // than through eventChannel.
            navigateToMainUseCase.navigate()
        }
    }

    private suspend fun loadCustomer() {
        runCatching {
            stateFlow.value = UiState.Loading
            refreshUserUseCase.refreshUser()
        }.onFailure { error ->
            if (error is CancellationException) throw error
            stateFlow.value = UiState.CustomerError(mapErrorUseCase.getError(error))
            return
        }.onSuccess {
            eventChannel.send(NavEvent.NavToDashboard)
        }
    }

    private suspend fun refreshConfiguration() {
        runCatching {
            stateFlow.value = UiState.Loading
            getMarketConfigurationUseCase.refresh()
        }.onFailure { error ->
            if (error is CancellationException) throw error
            // Because onFailure is inline, this return leaves refreshConfiguration itself. Without
            // it, the auth-state navigation below would still run after a failed refresh.
            stateFlow.value = UiState.ConfigurationError(mapErrorUseCase.getError(error))
            return
        }.onSuccess {
            // Called outside runCatching, so an exception from syncCurrentCustomer propagates out
            // of refreshConfiguration instead of becoming a ConfigurationError.
            updateQuamerioUserUseCase.syncCurrentCustomer()
        }

        // Reached only after a successful refresh. A guest goes straight to the dashboard, and a
        // signed-in user first gets a token update.
        when (checkSignedInStateUseCase.authState) {
            CoreAuthState.GUEST -> eventChannel.send(NavEvent.NavToDashboard)
            CoreAuthState.SIGNED_IN -> {
                // The outcome of the token update does not affect navigation.
                runCatching {
                    updateFirebaseTokenUseCase.updateFirebaseToken(null, true)
                }

                when {
                    // When isLoggedIn returns false, loadCustomer refreshes the user and then
                    // either sends NavToDashboard itself or sets CustomerError.
                    !isUserExistUseCase.isLoggedIn() -> loadCustomer()
                    else -> eventChannel.send(NavEvent.NavToDashboard)
                }
            }
        }
    }

    /**
     * Leaves barcodeState at OnGuest unless the auth provider reports authentication and
     * getCustomerId returns a non-null id.
     */
    private fun checkBarcode() {
        when {
            checkSignedInStateUseCase.isAuthenticated() -> {
                getUserBarcodeIdUseCase.getCustomerId()?.let {
                    barcodeStateFlow.value = BarcodeState.OnCustomer(it)
                }
            }
        }
    }

    /**
     * Each error type reruns the step that produced it. GeneralError is set only by loadMarkets,
     * so that step is repeated.
     */
    fun handleError(error: UiState.ErrorState) {
        viewModelScope.launch {
            when (error) {
                is UiState.AuthError -> authorizeApp()
                is UiState.CustomerError -> loadCustomer()
                is UiState.ConfigurationError -> refreshConfiguration()
                is UiState.MarketError -> {
                    // selectMarket stores the market before it can fail, so the market is normally
                    // present here. The null case falls back to reloading the market list.
                    when (val market = selectedMarket) {
                        null -> loadMarkets()
                        else -> selectMarket(market)
                    }
                }
                is UiState.GeneralError -> loadMarkets()
            }
        }
    }
}
