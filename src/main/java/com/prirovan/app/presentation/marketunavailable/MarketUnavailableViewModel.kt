/*
 * Holds the screen's state and runs sign-out. signOut sets the state to Loading, attempts logout,
 * logs any failure remotely, then navigates to main.
 */
package com.prirovan.app.presentation.marketunavailable

import app.account.LogoutUseCase
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.logging2.RemoteLogger
import app.navigation2.MainNavigator

class MarketUnavailableViewModel(
    private val signOutUseCase: LogoutUseCase,
    private val navigateToMainUseCase: MainNavigator,
    private val mapErrorUseCase: RemoteLogger
) : ViewModel() {

    sealed class MarketState {
        object Loading : MarketState()
        object Idle : MarketState()
    }

    /**
     * Starts as Idle; only signOut changes it, to Loading, and nothing here sets it back.
     */
    private val mutableState: MutableStateFlow<MarketState> = MutableStateFlow(MarketState.Idle)

    val state: StateFlow<MarketState> = mutableState.asStateFlow()

    fun signOut() {
        // Each call launches its own coroutine, so repeated taps run logout and navigation again.
        viewModelScope.launch {
            mutableState.value = MarketState.Loading
            runCatching { signOutUseCase.logout() }
                .onFailure { throwable -> mapErrorUseCase.logException(throwable) }
            // Navigates to main whether or not sign-out succeeded
            navigateToMainUseCase.navigate()
        }
    }
}
