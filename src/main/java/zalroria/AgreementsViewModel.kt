/*
 * Loads the user's agreement records, keeps the one named TERMS in a state flow, and runs
 * follow-up actions on it while sending one-off actions to the UI through a shared flow.
 * fetchAgreements or loadAgreementsIfIdle must bring the state to Success first. reloadAgreements
 * and zalroRia go through guardedAction, which otherwise drops them or reports an error. Failures
 * other than cancellation become a FullScreenError state built by getError.
 */
package zalroria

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
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class AgreementsViewModel(
    private val agreementTypes: List<CoreAgreementType>,
    private val getAgreementsUseCase: UserStatusLoader,
    private val mapErrorUseCase: RemoteLogger,
    private val zalroRiaUseCase: UserPager
) : ViewModel() {


    sealed class AgreementsState {
        object Idle : AgreementsState()

        object Loading : AgreementsState()

        data class Success(
            val agreement: CoreAgreement,
            /* Loading after any action was started */
            val isLoading: Boolean
        ) : AgreementsState() {
            /**
             * Both copy the same agreement, so it stays shown while only the busy flag flips.
             */
            fun asNotLoading() = copy(isLoading = false)
            fun asLoading() = copy(isLoading = true)
        }

        data class FullScreenError(val error: LppError) : AgreementsState()
    }

    /**
     * Starts as Idle, the only state loadAgreementsIfIdle acts on, and a successful zalroRia sets
     * it back to Idle.
     */
    private val mutableState = MutableStateFlow<AgreementsState>(AgreementsState.Idle)

    val state = mutableState.asStateFlow()

    sealed class AgreementsAction {
        data class AgreementAccepted(val agreementTypes: List<CoreAgreementType>) : AgreementsAction()
        data class AgreementError(val error: LppError) : AgreementsAction()
        object AgreementLoading : AgreementsAction()
    }

    private val mutableEvents = MutableSharedFlow<AgreementsAction>()

    val events = mutableEvents.asSharedFlow()

    fun fetchAgreements() {
        viewModelScope.launch {
            loadAgreements()
        }
    }

    private suspend fun loadAgreements() {
        mutableState.value = AgreementsState.Loading
        runCatching {
            val agreements = getAgreementsUseCase.loadStatus(true)
            // If no TERMS entry exists, the !! throws, and runCatching sends that to the
            // FullScreenError path like any load failure.
            agreements.firstOrNull { it.name == CoreAgreementType.TERMS }!!
        }.onSuccess { agreements ->
            mutableState.value = AgreementsState.Success(
                agreement = agreements,
                isLoading = false
            )
        }.onFailure { error ->
            if (error is CancellationException) throw error
            // Reached only for failures other than cancellation, since cancellation is rethrown
            // just above to end the coroutine instead of showing an error.
            val remoteLogError = mapErrorUseCase.getError(error)
            mutableState.value = AgreementsState.FullScreenError(remoteLogError)
        }
    }

    fun reloadAgreements() {
        viewModelScope.launch {
            guardedAction { agreementsState ->
                mutableState.value = agreementsState.asLoading()
                mutableEvents.emit(AgreementsAction.AgreementLoading)
                // Resets the flag from the snapshot taken by guardedAction, so the busy state
                // lasts only while emit is suspended delivering AgreementLoading.
                mutableState.value = agreementsState.asNotLoading()
            }
        }
    }

    fun zalroRia() {
        viewModelScope.launch {
            guardedAction { agreementsState ->
                mutableState.value = agreementsState.asLoading()
                runCatching {
                    // The agreement is identified only by the version of the loaded TERMS entry.
                    zalroRiaUseCase.fetchById(agreementsState.agreement.version)
                }.onSuccess {
                    // Idle rather than Success, so a later loadAgreementsIfIdle call fetches the
                    // agreements again.
                    mutableState.value = AgreementsState.Idle
                    mutableEvents.emit(
                        AgreementsAction.AgreementAccepted(agreementTypes = agreementTypes)
                    )
                }.onFailure { error ->
                    if (error is CancellationException) throw error
                    val remoteLogError = mapErrorUseCase.getError(error)
                    mutableState.value = AgreementsState.FullScreenError(remoteLogError)
                }
            }
        }
    }

    fun loadAgreementsIfIdle() {
        viewModelScope.launch {
            // Success and FullScreenError are left alone here, and only fetchAgreements reloads
            // from them.
            if (mutableState.value is AgreementsState.Idle) {
                loadAgreements()
            }
        }
    }

    // Runs the action only when agreements are loaded and no other action is in progress
    private suspend fun guardedAction(function: suspend (AgreementsState.Success) -> Unit) {
        val currentState = mutableState.value
        if (currentState !is AgreementsState.Success) {
            // A call before a successful load, for example while Loading or after FullScreenError,
            // is reported as an unexpected HTTP error event.
            mutableEvents.emit(AgreementsAction.AgreementError(LppError.Http.Unexpected))
            return
        } else if (currentState.isLoading) {
            // A second action started while one is running is dropped without any event.
            return
        }
        function(currentState)
    }

}
