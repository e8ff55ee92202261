/*
 * Drives a password-reset screen. submit asks the form to validate and hands it the callback that
 * starts a reset request for an email. While the request runs, state reads LoadingState, and it
 * returns to IdleState on every outcome. Success and most failures go out as one-off events, while
 * validation and form errors go back to the form so they show beside the fields.
 */
package auth.resetpassword

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.PasswordResetUseCase
import app.error.LppError
import app.error.getError
import app.logging2.RemoteLogger
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ResetPasswordViewModel2(
    private val resetPasswordUseCase: PasswordResetUseCase,
    private val mapErrorUseCase: RemoteLogger,
    val form: ResetPasswordViewModel,
) : ViewModel() {

    sealed class ResetPasswordUiState {
        object IdleState : ResetPasswordUiState()
        object LoadingState : ResetPasswordUiState()
    }

    sealed class ResetPasswordEvent {
        object SuccessEvent : ResetPasswordEvent()
        data class Error(val error: LppError) : ResetPasswordEvent()
    }

    private val mutableState = MutableStateFlow<ResetPasswordUiState>(ResetPasswordUiState.IdleState)
    val state = mutableState.asStateFlow()

    private val mutableEvents = MutableSharedFlow<ResetPasswordEvent>()
    val events = mutableEvents.asSharedFlow()


    /**
     * Hands resetPassword to the form as the callback that receives the email.
     */
    fun submit() {
        form.submitIfValid(::resetPassword)
    }

    private fun resetPassword(email: String) {
        viewModelScope.launch {
            mutableState.value = ResetPasswordUiState.LoadingState
            // runCatching also catches cancellation, so the branch below rethrows it to let the
            // coroutine stop instead of reporting it as an error.
            runCatching {
                resetPasswordUseCase.resetPassword(email)
            }.let { requestResult ->
                if (requestResult.isSuccess) {
                    // State goes back to idle before the event is emitted, because emit on a
                    // shared flow with no replay can suspend until collectors take it.
                    mutableState.value = ResetPasswordUiState.IdleState
                    mutableEvents.emit(ResetPasswordEvent.SuccessEvent)
                }
                requestResult.exceptionOrNull()?.let { error ->
                    when (error) {
                        is CancellationException -> throw error
                        else -> {
                            // Field-level errors stay on screen through the form, and every other
                            // mapped error becomes an Error event.
                            when (val mappedError: LppError = mapErrorUseCase.getError(error)) {
                                is LppError.LppHttpValidationError,
                                is LppError.LppFormError,
                                    -> {
                                    mutableState.value = ResetPasswordUiState.IdleState
                                    form.applyError(mappedError)
                                }

                                else -> {
                                    mutableEvents.emit(ResetPasswordEvent.Error(mappedError))
                                    mutableState.value = ResetPasswordUiState.IdleState
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
