/*
 * Drives the market picker screen. On construction it fetches the available markets and publishes
 * them, together with the cached store id, through state; a failure sets Error and emits ShowError
 * instead. Picking a market depends on the cached configuration. If the market matches the default
 * store, it navigates straight to main. If another store is already configured, it only emits
 * MarketChanged. If nothing is configured yet, it applies the market, tracks the locale, refreshes
 * feature flags and navigates. Events are one-shot, so an event emitted while nothing collects is
 * lost.
 */
package com.prirovan.app.presentation.dashboard.account.settings.market

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events2.trackLocaleChoice
import com.prirovan.core.data.CoreMarket
import app.market.config.ConfigCache
import domain.flags.GetFeatureFlagsUseCase
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import app.logging2.RemoteLogger
import app.market.AppStartupUseCase
import app.market.GetAvailableMarketsUseCase
import app.navigation2.MainNavigator
import app.data.getStoreId

class MarketsViewModel(
    private val getAvailableMarketsUseCase: GetAvailableMarketsUseCase,
    private val selectMarketUseCase: AppStartupUseCase,
    private val mapErrorUseCase: RemoteLogger,
    private val marketCacheStore: ConfigCache,
    private val navigateToMainUseCase: MainNavigator,
    private val getFeatureFlagsUseCase: GetFeatureFlagsUseCase,
) : ViewModel() {

    /**
     * Starts as Idle, and loadMarkets moves it through Loading to either Markets or Error.
     */
    private val mutableState = MutableStateFlow<MarketsState>(MarketsState.Idle)
    val state = mutableState.asStateFlow()

    /**
     * Has no replay and no buffer, so emit waits for the current collectors.
     */
    private val mutableEvents = MutableSharedFlow<MarketsEvent>()
    val events: SharedFlow<MarketsEvent> get() = mutableEvents.asSharedFlow()

    val isCacheLoaded: Boolean get() = marketCacheStore.isConfigured

    init {
        loadMarkets()
    }

    /**
     * Returns 0 when no configuration is cached yet, so a first run shows no store as selected.
     */
    private fun readStoreId(): Int {
        return marketCacheStore.configuration?.getStoreId() ?: 0
    }

    /**
     * Public so the screen can retry after Error; each call launches its own coroutine.
     */
    fun loadMarkets() {
        viewModelScope.launch {
            mutableState.value = MarketsState.Loading
            runCatching {
                getAvailableMarketsUseCase.getMarkets()
            }.onSuccess { markets ->
                mutableState.value = MarketsState.Markets(
                    markets = markets,
                    selectedStoreId = readStoreId(),
                )
            }.onFailure { exception ->
                if (exception is CancellationException) throw exception
                // Cancellation is rethrown above so that leaving the screen is not reported as an
                // error.
                val remoteError = mapErrorUseCase.getError(exception)
                mutableState.value = MarketsState.Error
                mutableEvents.emit(MarketsEvent.ShowError(remoteError))
            }
        }
    }

    fun selectMarket(market: CoreMarket) {
        viewModelScope.launch {
            // Reselecting the current default store skips setup entirely.
            if (marketCacheStore.isConfigured && marketCacheStore.defaultStoreId == market.storeId) {
                navigateToMainUseCase.navigateToMain()
            } else if (marketCacheStore.isConfigured) {
                // An already configured app reports the change instead of applying it here.
                mutableEvents.emit(MarketsEvent.MarketChanged(market))
            } else {
                // Only this first-time path shows Loading; the other branches leave state
                // unchanged.
                mutableState.value = MarketsState.Loading
                runCatching {
                    selectMarketUseCase.onMarketChanged(market)
                }.onSuccess {
                    trackLocaleChoice(market.countryCode, market.lang)
                    // launchIn collects the flag flow in the background, so navigation does not
                    // wait for the refresh.
                    getFeatureFlagsUseCase.refreshFeatureFlags().launchIn(viewModelScope)
                    navigateToMainUseCase.navigateToMain()
                }.onFailure { exception ->
                    if (exception is CancellationException) throw exception
                    // Mirrors the loadMarkets failure path, so a failed setup ends in Error and
                    // the screen can offer another choice.
                    val remoteError = mapErrorUseCase.getError(exception)
                    mutableState.value = MarketsState.Error
                    mutableEvents.emit(MarketsEvent.ShowError(remoteError))
                }
            }
        }
    }
}
