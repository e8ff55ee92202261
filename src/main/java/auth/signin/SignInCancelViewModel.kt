/*
 * Tracks whether the user is signed in, as reported by AuthStateProvider, and exposes it as a
 * state flow plus a one-shot navigation event flow. The state is computed once at construction.
 * The screen then calls checkSignedIn, which re-checks only while the state is not Valid and emits
 * NavToSignIn whenever the check still fails.
 */
package auth.signin

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.AuthStateProvider
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

internal class SignInCancelViewModel(private val checkSignedInStateUseCase: AuthStateProvider) : ViewModel() {
    private val _state = MutableStateFlow(determineState())
    val state: StateFlow<AuthState2> = _state.asStateFlow()

    /**
     * With no replay and no buffer, an emit while nothing is collecting delivers to no one, so the
     * event is lost.
     */
    private val _events = MutableSharedFlow<SignInCancelEvent>()
    val events: SharedFlow<SignInCancelEvent> = _events.asSharedFlow()

    private fun determineState(): AuthState2 {
        return when {
            !checkSignedInStateUseCase.isAuthenticated() -> AuthState2.AuthFailed
            else -> AuthState2.Valid
        }
    }

    fun checkSignedIn() {
        // Valid is final here: once signed in, later calls skip the provider check entirely.
        if (_state.value == AuthState2.Valid) return

        val newState = determineState()
        _state.value = newState
        if (newState == AuthState2.AuthFailed) {
            // emit is suspending, so it runs in viewModelScope and is cancelled when the view
            // model is cleared.
            viewModelScope.launch {
                _events.emit(SignInCancelEvent.NavToSignIn)
            }
        }
    }

    sealed interface SignInCancelEvent {
        data object NavToSignIn : SignInCancelEvent
    }

    sealed interface AuthState2 {
        data object Valid : AuthState2
        data object AuthFailed : AuthState2
    }
}
