/*
 * Holds a consent screen's state for three DMA flags as a StateFlow that switches between a
 * settings view and a summary view, each tagged with a Selection2 showing which action is pending.
 * Accept, reject and save-selected first set a loading selection and then sync the consent in
 * viewModelScope. Success emits SettingsUpdated on a separate event flow, while failure logs the
 * error, drops the pending action and emits Error. Every state write goes through the private
 * extension helpers on the state flow.
 */
package app.dma.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.logging2.RemoteLogger
import app.market.config.ConfigCache
import app.presentation.utils.isDmaRequiredFor
import com.prirovan.app.domain.dma.DmaConsentSynchronizer
import com.prirovan.app.domain.dma.DmaRepository
import com.prirovan.app.domain.dma.DmaState
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class DmaSettingsViewModel(
    loadOnInit: Boolean,
    private val updateCurrentDmaStateUseCase: DmaConsentSynchronizer,
    private val checkCurrentDmaStateUseCase: DmaRepository,
    private val mapErrorUseCase: RemoteLogger,
    marketCacheStore: ConfigCache,
) : ViewModel() {

    /**
     * The initial value must agree with the init block: it shows settings with default flags while
     * the fetch runs, or the summary with nothing pending when no load happens.
     */
    private val mutableState =
        MutableStateFlow<ViewState>(
            if (loadOnInit) {
                ViewState.SettingsVisible(
                    state = Selection2.Loading,
                    currentSettings = DmaState.default,
                )
            } else {
                ViewState.SummaryVisible(
                    state = Selection2.None,
                )
            },
        )

    val uiState: StateFlow<ViewState> = mutableState.asStateFlow()

    /**
     * With no replay, an event emitted while nothing collects is dropped rather than kept for a
     * later collector.
     */
    private val mutableEvents = MutableSharedFlow<UiEvent>()

    val events: SharedFlow<UiEvent> = mutableEvents.asSharedFlow()

    /**
     * Read once at construction from the cached default store id, so later cache changes are not
     * reflected.
     */
    val isDmaRequired: Boolean =
        isDmaRequiredFor(marketCacheStore.defaultStoreId)

    init {
        if (loadOnInit) {
            viewModelScope.launch {
                // A null result falls back to DmaState.default, so the settings view leaves its
                // loading selection once the fetch returns.
                val state = checkCurrentDmaStateUseCase.fetchConfigurations()
                mutableState.setSettingsVisible(Selection2.None, state ?: DmaState.default)
            }
        }
    }

    fun acceptAll() {
        val state = DmaState(
            analyticalData = true,
            promotionalData = true,
            functionalPersonalizationData = true
        )
        // The current view is kept. From the summary, accept all gives
        // SummaryVisible(LoadingAcceptAll) and the flags are not carried in the view, while from
        // settings the three true flags are shown.
        mutableState.updateVisibility(Selection2.LoadingAcceptAll, state)
        saveSettings(state)
    }

    fun rejectAll() {
        val state = DmaState(
            analyticalData = false,
            promotionalData = false,
            functionalPersonalizationData = false
        )
        mutableState.updateVisibility(Selection2.LoadingRejectAll, state)
        saveSettings(state)
    }

    fun showDefaultSettings() {
        // These are all three flags false, not DmaState.default as used by the initial load.
        mutableState.setSettingsVisible(Selection2.None, DmaState(
            analyticalData = false,
            promotionalData = false,
            functionalPersonalizationData = false))
    }

    fun showDefaultSummary() {
        mutableState.setSummaryVisible(Selection2.None)
    }

    fun saveSelected(dmaState: DmaState) {
        // The settings view is forced whatever is showing, and the chosen flags ride in the
        // loading marker as well as in currentSettings.
        mutableState.setSettingsVisible(Selection2.LoadingSaveSelected(dmaState), dmaState)
        viewModelScope.launch {
            runCatching {
                updateCurrentDmaStateUseCase.syncConsent(dmaState)
            }.onSuccess {
                // On success the loading selection is left in place; nothing here clears it.
                mutableEvents.emit(UiEvent.SettingsUpdated)
            }.onFailure {
                // Let coroutine cancellation propagate
                if (it is CancellationException) throw it
                mapErrorUseCase.logException(it)
                // The chosen flags stay in the settings view with no pending action.
                mutableState.setSettingsVisible(Selection2.None, dmaState)
                mutableEvents.emit(UiEvent.Error)
            }
        }
    }

    private fun saveSettings(state: DmaState) {
        viewModelScope.launch {
            runCatching {
                updateCurrentDmaStateUseCase.syncConsent(state)
            }.onSuccess {
                mutableEvents.emit(UiEvent.SettingsUpdated)
            }.onFailure {
                // Let coroutine cancellation propagate
                if (it is CancellationException) throw it
                mapErrorUseCase.logException(it)
                // Failure always lands on the summary view, even when accept or reject started
                // from the settings view.
                mutableState.setSummaryVisible(Selection2.None)
                mutableEvents.emit(UiEvent.Error)
            }
        }
    }

    private fun MutableStateFlow<ViewState>.setSettingsVisible(
        selection: Selection2,
        currentState: DmaState,
    ) {
        value = ViewState.SettingsVisible(
            state = selection,
            currentSettings = currentState,
        )
    }

    private fun MutableStateFlow<ViewState>.setSummaryVisible(
        selection: Selection2,
    ) {
        value = ViewState.SummaryVisible(selection)
    }

    private fun MutableStateFlow<ViewState>.updateVisibility(
        selection: Selection2,
        currentState: DmaState,
    ) {
        // The when needs no else branch because both sealed subclasses are covered.
        when (this.value) {
            is ViewState.SettingsVisible ->
                setSettingsVisible(selection, currentState = currentState)

            is ViewState.SummaryVisible ->
                setSummaryVisible(selection)
        }
    }

    sealed class ViewState {
        data class SettingsVisible(
            val state: Selection2,
            val currentSettings: DmaState,
        ) : ViewState()

        data class SummaryVisible(
            val state: Selection2,
        ) : ViewState()
    }

    sealed interface UiEvent {
        data object SettingsUpdated : UiEvent

        data object Error : UiEvent
    }

    /**
     * isDefault is true only for None, because every loading variant passes false. isExplicit is
     * true for every variant except None, which is the reverse of isDefault for the variants
     * declared here.
     */
    sealed class Selection2(private val defaultFlag: Boolean = true) {

        val isDefault: Boolean get() = defaultFlag

        data object None : Selection2()
        data object Loading : Selection2(false)
        data object LoadingAcceptAll : Selection2(false)
        data object LoadingRejectAll : Selection2(false)
        data class LoadingSaveSelected(val selected: DmaState) : Selection2(false)

        companion object {
            fun Selection2.isExplicit(): Boolean = this !is None
        }
    }
}
