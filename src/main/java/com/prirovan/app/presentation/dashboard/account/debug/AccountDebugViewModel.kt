/*
 * Backs an account debug screen by publishing the current base URL, the selectable URLs and the
 * known feature flags as a state flow, by switching a debug language on or off, and by editing
 * locally stored feature-flag overrides. featureFlags is a mutable copy read once from
 * preferences, and each setFeatureFlag call edits that copy and then writes the whole list back.
 * The flags list is built once at construction, so later overrides do not appear in the published
 * state until the view model is recreated.
 */
package com.prirovan.app.presentation.dashboard.account.debug

import featureflags.FeatureFlagItems
import debugfeatures.DebugFeatureFlags
import app.debug.flags.DebugFlagState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prirovan.core.data.CoreFeatureFlag
import app.core.replaceOrAddFeatureFlag
import app.navigation2.MainNavigator
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.data.AppPreferences
import app.session.SessionProvider
import app.market.config.ConfigCache

internal class AccountDebugViewModel(
    private val baseUrlProvider: SessionProvider,
    private val persistentCacheStore: AppPreferences,
    private val marketCacheStore: ConfigCache,
    private val navigateToMainUseCase: MainNavigator
) : ViewModel() {
    private val mutableState = MutableStateFlow<ConfigurationState>(ConfigurationState.Loading)
    val state = mutableState.asStateFlow()

    private val mutableEvents = MutableSharedFlow<Unit>()
    val events = mutableEvents.asSharedFlow()

    /**
     * Holds the stored overrides and is the single list that setFeatureFlag mutates and persists.
     */
    private val featureFlags: MutableList<CoreFeatureFlag> =
        persistentCacheStore.getDebugFeatureFlags().toMutableList()

    // Known flags paired with the locally stored override, if any
    private val flags =
        (FeatureFlagItems.defaults() + DebugFeatureFlags.all())
            .map {
                // The override is null when no stored flag shares the name; if several share it,
                // the first one wins.
                DebugFlagState(
                    it.flag,
                    featureFlags.firstOrNull { flag -> flag.name == it.name }?.available,
                    it.name
                )
            }

    private val mutableEnabled = MutableStateFlow(false)
    val enabled = mutableEnabled.asStateFlow()

    init {
        // State stays Loading until this coroutine replaces it with the loaded configuration.
        viewModelScope.launch {
            mutableState.value = ConfigurationState.ConfigurationLoaded(
                baseUrlProvider.baseUrl(),
                baseUrlProvider.availableUrls(),
                flags
            )
        }
        mutableEnabled.update {
            // The switch starts on whenever a debug language is already stored.
            marketCacheStore.debugLanguage != null
        }
    }

    fun setEnabled(value: Boolean) {
        mutableEnabled.update { value }
        if (value) {
            marketCacheStore.usePolishDebugLanguage()
        } else {
            marketCacheStore.clearDebugLanguage()
        }
        // Navigates to main after every toggle, whether it was turned on or off.
        navigateToMainUseCase.navigate()
    }

    // A null value drops the stored override for the flag
    fun setFeatureFlag(flag: String, enabled: Boolean?) {
        if (null == enabled) {
            // Only the first entry with this name is removed, and a flag with no override leaves
            // the list unchanged.
            featureFlags.firstOrNull { it.name == flag }?.let { featureFlags.remove(it) }
        } else {
            featureFlags.replaceOrAddFeatureFlag(
                CoreFeatureFlag(
                    name = flag,
                    available = enabled
                )
            )
        }

        // The full list is saved after every call, including calls that changed nothing.
        persistentCacheStore.setDebugFeatureFlags(featureFlags)
    }
}
