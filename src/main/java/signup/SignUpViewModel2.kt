/*
 * Runs sign-up as a coroutine and reports on it two ways: a StateFlow holding the current
 * SignUpUiState and a SharedFlow of one-shot SignUpEvent values. submit hands the form's validated
 * fields to signUp. signUp sets Loading, then either shows SignedUp and emits success after a
 * pause, or maps the failure to an LppError and routes it. Every failure is tracked before it is
 * routed, and the state returns to None only after routing finishes.
 */
package signup

import account.user.NewsletterSubscriber
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.AgreementSynchronizer
import app.analytics.events2.AuthTracking
import app.error.LppError
import app.error.getError
import app.logging2.RemoteLogger
import com.prirovan.core.analytics.tracking.AnalyticsAuthSource
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class SignUpViewModel2(
    val form: SignUpViewModel,
    private val authSource: AnalyticsAuthSource,
    private val signUpUseCase: AgreementSynchronizer,
    private val subscribeNewsletterUseCase: NewsletterSubscriber,
    private val mapErrorUseCase: RemoteLogger,
) : ViewModel() {

    sealed interface SignUpEvent {
        data class AlreadySignedUp(val email: String) : SignUpEvent
        data object SignUpSuccess : SignUpEvent
        data class SignUpErrorEvent(val error: LppError) : SignUpEvent
        data object NavToPrivacyPolicy : SignUpEvent
    }

    private val mutableState = MutableStateFlow<SignUpUiState>(SignUpUiState.None)
    val state: StateFlow<SignUpUiState> = mutableState.asStateFlow()

    /**
     * With no replay or buffer, emit suspends until current collectors take the event, and an
     * event emitted while nothing collects is lost.
     */
    private val mutableEvents = MutableSharedFlow<SignUpEvent>()
    val events: SharedFlow<SignUpEvent> = mutableEvents.asSharedFlow()

    /**
     * signUp runs only through the callback given to form.validateAndSubmit, with whatever fields
     * that call passes in.
     */
    fun submit(hadKeyboardOpen: Boolean) {
        form.validateAndSubmit(hadKeyboardOpen) {
            firstName: String, lastName: String, email: String, password: String, shouldSubscribeNewsletter: Boolean ->
            signUp(firstName = firstName, lastName = lastName, email = email, password = password, subscribeNewsletter = shouldSubscribeNewsletter)
        }
    }

    private fun signUp(firstName: String, lastName: String, email: String, password: String, subscribeNewsletter: Boolean) {
        viewModelScope.launch {
            mutableState.value = SignUpUiState.Loading
            // Both calls share one catch, so a newsletter failure after syncAgreements returns
            // still takes the failure branch.
            val result = runCatching {
                signUpUseCase.syncAgreements(email, password, firstName, lastName)
                if(subscribeNewsletter) {
                    subscribeNewsletterUseCase.refreshAfterNewsletter()
                }
            }
            result.fold(
                onSuccess = {
                    mutableState.value = SignUpUiState.SignedUp
                    delay(MS_BEFORE_SUCCESS)
                    emitSignUpSuccess()
                },
                onFailure = {
                    // Cancellation must propagate instead of being reported as a sign-up error
                    if (it is CancellationException) {
                        throw it
                    }
                    val error = mapErrorUseCase.getError(it)
                    handleSignUpResult(email, error)
                    mutableState.value = SignUpUiState.None
                }
            )
        }
    }

    fun navigateToPrivacyPolicy() {
        viewModelScope.launch {
            mutableEvents.emit(SignUpEvent.NavToPrivacyPolicy)
        }
    }
    
    /**
     * Records a failed sign-up for every error. An existing customer gets an AlreadySignedUp
     * event, HTTP validation errors go back to the form, and anything else becomes a generic error
     * event.
     */
    private suspend fun handleSignUpResult(email: String, error: LppError) {
        AuthTracking.trackSignUpResult(authSource, false)
        when (error) {
            is LppError.CustomerAlreadyExists -> emitAlreadySignedUp(email)
            is LppError.LppHttpValidationError -> form.applyError(error)
            else -> emitSignUpError(error)
        }
    }

    private suspend fun emitSignUpSuccess() {
        AuthTracking.trackSignUpResult(authSource, true)
        mutableEvents.emit(SignUpEvent.SignUpSuccess)
    }

    private suspend fun emitAlreadySignedUp(email: String) {
        mutableEvents.emit(SignUpEvent.AlreadySignedUp(email))
    }

    private suspend fun emitSignUpError(error: LppError) {
        mutableEvents.emit(SignUpEvent.SignUpErrorEvent(error))
    }

    /**
     * None is both the initial state and the state after any handled failure; nothing here clears
     * SignedUp.
     */
    sealed interface SignUpUiState  {
        data object None : SignUpUiState
        data object Loading : SignUpUiState
        data object SignedUp : SignUpUiState
    }

    private companion object {
        /**
         * SignedUp stays visible for 2000 ms, two seconds, before success is tracked and emitted;
         * cancelling the scope during this wait drops the event.
         */
        const val MS_BEFORE_SUCCESS = 2000L
    }
}
