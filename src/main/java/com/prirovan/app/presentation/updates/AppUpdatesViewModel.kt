/*
 * Works out the auth state for the update screen once, when the view model is built. It publishes
 * SignedIn with the customer id, Guest, or leaves the state at None. The state is exposed as a
 * read-only StateFlow, and navToMain only hands off to the main navigator.
 */
package com.prirovan.app.presentation.updates

import androidx.lifecycle.ViewModel
import app.account.AuthStateProvider
import app.navigation2.MainNavigator
import account.user.CustomerIdProvider
import com.prirovan.core.data.CoreAuthState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class AppUpdatesViewModel(
    private val checkSignedInStateUseCase: AuthStateProvider,
    private val navigateToMainUseCase: MainNavigator,
    private val getUserBarcodeIdUseCase: CustomerIdProvider
) : ViewModel() {

    private val mutableState: MutableStateFlow<AuthState2> = MutableStateFlow(AuthState2.None)
    val state: StateFlow<AuthState2> = mutableState.asStateFlow()

    init {
        updateAuthState()
    }

    fun navToMain() {
        navigateToMainUseCase.navigate()
    }

    private fun updateAuthState() {
        when (checkSignedInStateUseCase.authState) {
            CoreAuthState.SIGNED_IN -> {
                val barcode = getUserBarcodeIdUseCase.getCustomerId()
                // If the user is signed in but the customer id is null, the state stays at its
                // initial None.
                if(barcode != null) mutableState.value = AuthState2.SignedIn(barcode)
            }
            CoreAuthState.GUEST -> {
                mutableState.value = AuthState2.Guest
            }
        }
    }

    sealed class AuthState2 {
        data class SignedIn(val barcode: String): AuthState2()
        data object Guest: AuthState2()
        data object None: AuthState2()
    }
}
