/*
 * Loads the privacy-policy agreement, then lets the user accept or dismiss it. Screen status goes
 * out through a state flow and one-off outcomes through a shared flow. Loading moves the state
 * from Idle to Loading, then to Success or FullScreenError. Accept and dismiss go through
 * runGuarded, so they act only on a Success that is not already loading. Failures other than
 * cancellation are mapped to app errors, while cancellation is rethrown so the coroutine still
 * ends.
 */
package agreements

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.error.LppError
import app.error.getError
import app.logging2.RemoteLogger
import app.user.UserPager
import app.user.UserStatusLoader
import com.prirovan.core.data.CoreAgreement
import com.prirovan.core.data.CoreAgreementType
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class AgreementsViewModel(
    private val agreementTypes: List<CoreAgreementType>,
    private val getAgreementsUseCase: UserStatusLoader,
    private val mapErrorUseCase: RemoteLogger,
    private val zalroRiaUseCase: UserPager,
) : ViewModel() {
    sealed class AgreementState {
        object Idle : AgreementState()
        object Loading : AgreementState()
        data class FullScreenError(val error: LppError) : AgreementState()
        /**
         * isLoading marks an action in progress on an agreement that is already loaded, so the
         * agreement stays on screen while runGuarded ignores repeated calls.
         */
        data class Success(val agreement: CoreAgreement, val isLoading: Boolean) :
            AgreementState() {
            fun loading(): Success = copy(isLoading = true)

            fun loaded(): Success = copy(isLoading = false)
        }
    }

    sealed class AgreementEvent {
        data class AgreementAccepted(val agreementTypes: List<CoreAgreementType>) : AgreementEvent()
        data class AgreementError(val error: LppError) : AgreementEvent()
        object AgreementDismissed : AgreementEvent()
    }

    private val mutableState: MutableStateFlow<AgreementState> =
        MutableStateFlow(AgreementState.Idle)
    val state: StateFlow<AgreementState> = mutableState.asStateFlow()

    /**
     * With no replay, an event emitted while nothing collects is dropped, and emit suspends until
     * active collectors receive it.
     */
    private val mutableEvents = MutableSharedFlow<AgreementEvent>()
    val events: SharedFlow<AgreementEvent> = mutableEvents.asSharedFlow()

    fun loadIfIdle() {
        viewModelScope.launch {
            if (mutableState.value is AgreementState.Idle) {
                loadPrivacyPolicy()
            }
        }
    }

    /**
     * Unlike loadIfIdle, this ignores the current state, so it also restarts from Success or
     * FullScreenError.
     */
    fun reloadAgreements() {
        viewModelScope.launch {
            loadPrivacyPolicy()
        }
    }

    fun loadCustomer() {
        viewModelScope.launch {
            runGuarded { successState ->
                mutableState.value = successState.loading()
                runCatching {
                    // Sends the version of the agreement that was loaded and shown.
                    zalroRiaUseCase.fetchByCursor(successState.agreement.version)
                }
                    .onSuccess {
                        // Going back to Idle after acceptance means a later loadIfIdle fetches the
                        // agreement again.
                        mutableState.value = AgreementState.Idle
                        mutableEvents.emit(AgreementEvent.AgreementAccepted(agreementTypes))
                    }
                    .onFailure { exception ->
                        if (exception is CancellationException) throw exception
                        val appError = mapErrorUseCase.getError(exception)
                        mutableState.value = AgreementState.FullScreenError(appError)
                    }
            }
        }
    }

    fun dismissAgreement() {
        viewModelScope.launch {
            runGuarded { successState ->
                mutableState.value = successState.loading()
                // The loading flag stays set for as long as emit suspends waiting for collectors.
                mutableEvents.emit(AgreementEvent.AgreementDismissed)
                mutableState.value = successState.loaded()
            }
        }
    }

    private suspend fun loadPrivacyPolicy() {
        mutableState.value = AgreementState.Loading
        runCatching {
            // If the list has no privacy-policy entry, the !! throws, and onFailure maps that to a
            // full-screen error like any other load failure.
            getAgreementsUseCase.loadStatus(
                isOptedIn = true
            )
                .firstOrNull { it.name == CoreAgreementType.PRIVACY_POLICY }!!
                .let { AgreementState.Success(agreement = it, isLoading = false) }
        }
            .onSuccess { newState ->
                mutableState.value = newState
            }
            .onFailure { exception ->
                if (exception is CancellationException) throw exception
                val appError = mapErrorUseCase.getError(exception)
                mutableState.value = AgreementState.FullScreenError(appError)
            }
    }

    // Runs the action only for a Success state that is not already loading;
    // any other state is reported as an error event.
    private suspend fun runGuarded(action: suspend (AgreementState.Success) -> Unit) {
        val currentState = mutableState.value
        if (currentState is AgreementState.Success) {
            // A call made while an action is in progress is ignored without emitting an error
            // event.
            if (currentState.isLoading) return
            action(currentState)
        } else {
            // Calls made while Idle, Loading or in error reach the UI only as this error event.
            mutableEvents.emit(AgreementEvent.AgreementError(LppError.Http.Unexpected))
        }
    }
}
