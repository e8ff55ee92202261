/*
 * States of the debug configuration screen: idle, loading, or loaded with the active base URL, the
 * selectable servers and each flag's state.
 */
package com.prirovan.app.presentation.dashboard.account.debug

import app.debug.flags.DebugFlagState

sealed class ConfigurationState {
    object Idle : ConfigurationState()
    object Loading : ConfigurationState()

    data class ConfigurationLoaded(
        val baseUrl: String,
        val availableServers: List<String>,
        val debugFlags: List<DebugFlagState>
    ) : ConfigurationState()
}
