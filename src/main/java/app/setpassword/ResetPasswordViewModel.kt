/*
 * Sends a new password with the reset token and user id through the sign-in use case, holding
 * state at Loading while the call runs. On success it records the analytics result and navigates
 * to main, leaving state at Loading. On failure it maps the error, sends validation errors to the
 * form and others out as one-off events, then returns to Idle.
 */
package app.setpassword

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.SignInUseCase
import app.analytics.events2.PasswordAnalyticsKt.finishPasswordChange
import app.error.LppError
import app.logging2.RemoteLogger
import app.navigation2.MainNavigator
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ResetPasswordViewModel(
    private val resetToken: String,
    private val userId: Long,
    private val setNewPasswordUseCase: SignInUseCase,
    private val navigateToMainUseCase: MainNavigator,
    private val mapErrorUseCase: RemoteLogger,
    val form: SetPasswordViewModel,
) : ViewModel() {
    private val mutableState = MutableStateFlow<SetPasswordState>(SetPasswordState.Idle)
    val state: StateFlow<SetPasswordState> = mutableState.asStateFlow()

    /**
     * With no replay or buffer, events emitted while nothing collects are dropped.
     */
    private val mutableEvents = MutableSharedFlow<SetPasswordEvent>()
    val events: SharedFlow<SetPasswordEvent> = mutableEvents.asSharedFlow()

    fun submitPassword(password: String) {
        viewModelScope.launch {
            mutableState.value = SetPasswordState.Loading
            runCatching {
                setNewPasswordUseCase.signIn(password, resetToken, userId)
            }.onSuccess {
                finishPasswordChange(true)
                navigateToMainUseCase.navigateToMain()
            }.onFailure { throwable ->
                if (throwable is CancellationException) throw throwable
                val error = mapErrorUseCase.getError(throwable, false)
                finishPasswordChange(false)
                // Only validation errors go to the form's fields. Every other mapped error becomes
                // a SetPasswordErrorEvent.
                if (error is LppError.LppHttpValidationError) {
                    form.applyError(error)
                } else {
                    mutableEvents.emit(SetPasswordEvent.SetPasswordErrorEvent(error))
                }
                // Idle is restored only on this path, so the form can be submitted again.
                mutableState.value = SetPasswordState.Idle
            }
        }
    }

    sealed class SetPasswordState {
        object Loading : SetPasswordState()
        object Idle : SetPasswordState()

    }

    sealed class SetPasswordEvent {
        data class SetPasswordErrorEvent(val error: LppError) : SetPasswordEvent()
    }
}
