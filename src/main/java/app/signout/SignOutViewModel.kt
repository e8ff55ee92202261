/*
 * Runs sign-out for the confirmation sheet. signOut switches the exposed state to Loading,
 * attempts logout, records the logout event and navigates to the main screen.
 */
package app.signout

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.LogoutUseCase
import app.analytics.events2.AuthTracking
import app.logging2.RemoteLogger
import app.navigation2.MainNavigator
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class SignOutViewModel(
    private val signOutUseCase: LogoutUseCase,
    private val navigateToMainUseCase: MainNavigator,
    private val mapErrorUseCase: RemoteLogger,
) : ViewModel() {

    private val mutableState = MutableStateFlow<SignOutState>(SignOutState.Idle)
    val state = mutableState.asStateFlow()

    fun signOut() {
        viewModelScope.launch {
            mutableState.value = SignOutState.Loading
            // A failure is logged and not rethrown, so the tracking and navigation below still
            // run.
            runCatching { signOutUseCase.logout() }.onFailure(mapErrorUseCase::logException)
            AuthTracking.trackLogout()

            // Runs after both a successful and a failed logout.
            navigateToMainUseCase.navigate()
        }
    }

    sealed class SignOutState {
        object Loading : SignOutState()
        object Idle : SignOutState()
    }
}
