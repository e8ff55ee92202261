/*
 * Exposes four feature flags as Boolean StateFlows for the UI. Each one maps the flags stream from
 * GetFeatureFlagsUseCase through one featureflags check and is held in viewModelScope.
 */
package com.prirovan.app.presentation.common

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.toStateFlow
import domain.flags.GetFeatureFlagsUseCase
import featureflags.isHistoricPricesEnabled
import featureflags.isMessengerChatAvailable
import featureflags.isWhiteLabel
import featureflags.isPriledexChatAvailable
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

class FeatureFlagsCommonViewModel(
    getFeatureFlagsUseCase: GetFeatureFlagsUseCase
) : ViewModel() {

    /**
     * Each property calls getFeatureFlags() on its own, so the four flags come from four separate
     * streams. Each reads false until its stream first emits.
     */
    val historicPricesEnabled: StateFlow<Boolean> = getFeatureFlagsUseCase.getFeatureFlags()
        .map { it.isHistoricPricesEnabled() }
        .toStateFlow(initialValue = false, scope = viewModelScope)

    val whiteLabel: StateFlow<Boolean> = getFeatureFlagsUseCase.getFeatureFlags()
        .map { it.isWhiteLabel() }
        .toStateFlow(initialValue = false, scope = viewModelScope)

    val priledexChatAvailable: StateFlow<Boolean> = getFeatureFlagsUseCase.getFeatureFlags()
        .map { it.isPriledexChatAvailable() }
        .toStateFlow(initialValue = false, scope = viewModelScope)

    /**
     * Same pattern: false at first, then it follows isMessengerChatAvailable on each new flags
     * value.
     */
    val messengerChatAvailable: StateFlow<Boolean> = getFeatureFlagsUseCase.getFeatureFlags()
        .map { it.isMessengerChatAvailable() }
        .toStateFlow(initialValue = false, scope = viewModelScope)
}
