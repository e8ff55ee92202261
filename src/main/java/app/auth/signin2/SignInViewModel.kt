/*
 * Drives sign-in: submitForm lets the form validate, then signIn calls signUp with the credentials
 * and loads a list that decides the next screen. Progress goes out as a None/Loading state flow,
 * and one-off outcomes (Success, Error, NavToAgreements) go out on a shared flow for the screen to
 * collect. A non-null identifier prefills the email at construction.
 */
package app.auth.signin2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.SignUpUseCase
import app.analytics.events2.AuthTracking
import app.error.LppError
import app.logging2.RemoteLogger
import app.user.UserProfileLoader
import com.prirovan.core.analytics.tracking.AnalyticsAuthSource
import com.prirovan.core.data.CoreAgreementType
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class SignInViewModel(
    identifier: String?,
    private val authSource: AnalyticsAuthSource,
    val form: SignInFormViewModel,
    private val signInUseCase: SignUpUseCase,
    private val mapErrorUseCase: RemoteLogger,
    private val unacceptedAgreementsUseCase: UserProfileLoader,
) : ViewModel() {
    init {
        identifier?.let {
            form.updateEmail(it)
        }
    }

    sealed interface SignInState {
        data object None : SignInState

        data object Loading : SignInState
    }

    private val mutableState =
        MutableStateFlow<SignInState>(SignInState.None)
    val state = mutableState.asStateFlow()
    private val mutableEvents = MutableSharedFlow<SignInEvent>()
    val events = mutableEvents.asSharedFlow()

    /**
     * Submit the sign in form
     */
    fun submitForm() {
        form.submit { email, password ->
            signIn(email, password)
        }
    }


    /**
     * Load the unaccepted agreements and pick the event that follows a sign in
     */
    private suspend fun performSignIn(): SignInEvent {
        // A failure here is passed to getError with the result discarded and is then treated as an
        // empty list, so a sign-in whose follow-up load fails still ends in Success; cancellation
        // is rethrown so the coroutine can stop.
        val request = runCatching {
            unacceptedAgreementsUseCase.loadUserProfile()
        }.onFailure {
            if (it is CancellationException) throw it
            mapErrorUseCase.getError(it)
        }.getOrDefault(emptyList())

        return if (request.isNotEmpty()) {
            SignInEvent.NavToAgreements(request)
        } else {
            SignInEvent.Success
        }
    }

    private fun signIn(
        email: String,
        password: String,
    ) {
        // Failures from both signUp and performSignIn land in onFailure; CancellationException is
        // rethrown there so that cancelling the scope stops the job instead of being reported as a
        // failed login.
        viewModelScope.launch {
            mutableState.value = SignInState.Loading
            runCatching {
                signInUseCase.signUp(email, password)
                performSignIn()
            }.onSuccess {
                AuthTracking.trackLoginResult(authSource, true)
                // The event is emitted before the state goes back to None, so Loading lasts until
                // collectors have received it; with no collector, the shared flow, which has no
                // replay, drops the event.
                mutableEvents.emit(it)
                mutableState.value = SignInState.None
            }.onFailure {
                if (it is CancellationException) throw it
                val error = mapErrorUseCase.getError(it)
                AuthTracking.trackLoginResult(authSource, false)
                // Validation errors are not emitted as events; they are only handed to
                // form.applyError below.
                if (error !is LppError.LppHttpValidationError) {
                    mutableEvents.emit(SignInEvent.Error(error))
                }
                mutableState.value = SignInState.None
                form.applyError(error)
            }
        }
    }

    sealed interface SignInEvent {
        data object Success : SignInEvent

        data class Error(val error: LppError) : SignInEvent

        data class NavToAgreements(val agreementTypes: List<CoreAgreementType>) : SignInEvent
    }
}
