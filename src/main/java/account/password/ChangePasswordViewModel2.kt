/*
 * Runs a password change and reports its outcome to the UI. bindForm passes changePassword to the
 * form's validateThen as its callback. changePassword sets the state to loading and calls signIn
 * with the current and new passwords in a coroutine. On success it records the result for
 * analytics and emits a success event. On failure it maps the throwable to an LppError, records
 * the failure, routes the error to the form or the event stream, and returns the state to idle.
 */
package account.password

import account.user.SessionSignInUseCase
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events2.PasswordAnalyticsKt.finishPasswordChange
import app.error.LppError
import app.logging2.RemoteLogger
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ChangePasswordViewModel2(
    val form: ChangePasswordViewModel,
    private val changePasswordUseCase: SessionSignInUseCase,
    private val mapErrorUseCase: RemoteLogger,
) : ViewModel() {

    /**
     * Starts idle, so the screen begins with no request in flight.
     */
    private val mutableState = MutableStateFlow<ChangePasswordState>(ChangePasswordState.ChangePasswordIdle)
    val state = mutableState.asStateFlow()

    /**
     * Created without replay or buffer, so an event emitted while nothing collects is dropped
     * rather than kept for a later collector.
     */
    private val mutableEvents = MutableSharedFlow<ChangePasswordEvent>()
    val events = mutableEvents.asSharedFlow()

    fun bindForm() = form.validateThen(::changePassword)

    private fun changePassword(
        currentPassword: String,
        newPassword: String
    ) {
        mutableState.value = ChangePasswordState.ChangePasswordLoading

        viewModelScope.launch {
            // runCatching also catches cancellation, so the failure branch has to tell
            // cancellation apart from a real error.
            changePasswordUseCase.runCatching { signIn(currentPassword, newPassword) }
                .onSuccess {
                    finishPasswordChange(true)
                    mutableEvents.emit(ChangePasswordEvent.ChangePasswordSuccessEvent)
                }
                .onFailure { throwable ->
                    if (throwable is CancellationException) throw throwable

                    val error = mapErrorUseCase.getError(throwable)
                    finishPasswordChange(false)
                    emitError(error)

                    // Set only after the error is routed, so the form leaves loading already
                    // showing the error.
                    mutableState.value = ChangePasswordState.ChangePasswordIdle
                }
        }
    }

    // Errors the form can show itself go to the form; the rest are sent as events.
    private suspend fun emitError(error: LppError) {
        if (error is LppError.LppHttpValidationError || error is LppError.LppFieldError || error is LppError.LppFormError ) {
            form.applyError(error)
        } else {
            mutableEvents.emit(ChangePasswordEvent.ChangePasswordErrorEvent(error))
        }
    }

    sealed class ChangePasswordState {
        object ChangePasswordLoading : ChangePasswordState()
        object ChangePasswordIdle : ChangePasswordState()
    }

    sealed class ChangePasswordEvent {
        data class  ChangePasswordErrorEvent(val error: LppError): ChangePasswordEvent()
        object  ChangePasswordSuccessEvent: ChangePasswordEvent()
    }

}
