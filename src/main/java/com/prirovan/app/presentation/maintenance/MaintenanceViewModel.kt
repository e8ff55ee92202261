/*
 * Holds the maintenance screen's state and its status check. At construction it reads the auth
 * state once and publishes Guest, or SignedIn with the customer id. checkStatus runs the market
 * cache request and navigates to the main screen on success, otherwise it logs the failure. State
 * starts as None and is exposed read-only.
 */
package com.prirovan.app.presentation.maintenance

import account.user.CustomerIdProvider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.AuthStateProvider
import app.account.MarketCacheRepository
import app.logging2.RemoteLogger
import app.navigation2.MainNavigator
import com.prirovan.core.data.CoreAuthState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

internal class MaintenanceViewModel(
    private val checkStatusUseCase: MarketCacheRepository,
    private val checkSignedInStateUseCase: AuthStateProvider,
    private val navigateToMainUseCase: MainNavigator,
    private val getUserBarcodeIdUseCase: CustomerIdProvider,
    private val mapErrorUseCase: RemoteLogger,
) : ViewModel() {

    private val mutableState = MutableStateFlow<MaintenanceState>(MaintenanceState.NoneState)

    val state = mutableState.asStateFlow()

    init {
        updateState()
    }

    private fun updateState() {
        // updateState runs only from init, so later auth changes are not reflected in the state.
        when (checkSignedInStateUseCase.authState) {
            CoreAuthState.SIGNED_IN -> {
                // A signed-in user with no customer id returns early and the state stays None, so
                // no barcode button appears.
                val userBarcode = getUserBarcodeIdUseCase.getCustomerId() ?: return
                mutableState.value = MaintenanceState.SignedInState(userBarcode)
            }
            CoreAuthState.GUEST -> mutableState.value = MaintenanceState.GuestState
        }
    }

    /**
     * runCatching catches any thrown exception, so nothing escapes the coroutine; the state is
     * left unchanged on both outcomes.
     */
    fun checkStatus() {
        viewModelScope.launch {
            runCatching {
                checkStatusUseCase.execute()
            }.onSuccess {
                navigateToMainUseCase.navigate()
            }.onFailure {
                mapErrorUseCase.logException(it)
            }
        }
    }

    internal sealed class MaintenanceState {
        data object NoneState : MaintenanceState() {
            override fun toString(): String {
                return "None"
            }
        }

        data object GuestState : MaintenanceState() {
            override fun toString(): String {
                return "Guest"
            }
        }

        data class SignedInState(val barcode: String) : MaintenanceState() {
            override fun toString(): String {
                return "SignedIn(barcode=$barcode)"
            }
        }
    }
}
