/*
 * Runs a feedback screen, exposing a state flow (None, Loading, Error) and a separate one-shot
 * event flow. On creation it prefills the form from the customer when authenticated.
 * registerFeedbackCallback gives the form a submit callback that launches the send request.
 * loadAgreements loads the status and then emits a navigation event. Failures pass through
 * mapErrorUseCase before they reach state or events.
 */
package feedback

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.AuthStateProvider
import app.error.LppError
import app.logging2.RemoteLogger
import app.settings2.AppPreferences
import app.user.UserStatusLoader
import app.wishlist.repository.WishlistRepository
import account.user.CustomerProvider
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

internal class FeedbackViewModel(
    private val signedIn: Boolean,
    checkSignedInStateUseCase: AuthStateProvider,
    private val sendFeedbackUseCase: WishlistRepository,
    private val persistentCacheStore: AppPreferences,
    private val getAgreementsUseCase: UserStatusLoader,
    private val getUserUseCase: CustomerProvider,
    val feedbackForm: FeedbackFormViewModel,
    private val mapErrorUseCase: RemoteLogger,
) : ViewModel() {

    /**
     * With no replay, an event emitted while nothing collects is lost.
     */
    private val eventFlow: MutableSharedFlow<FeedbackEvent> = MutableSharedFlow()
    val events: SharedFlow<FeedbackEvent> = eventFlow.asSharedFlow()
    private val mutableState: MutableStateFlow<FeedbackState> = MutableStateFlow(FeedbackState.None)
    /**
     * The form receives an error only while uiState is collected, because onEach runs per
     * collected value and Lazily starts on the first subscriber. Equal data-class Error values are
     * conflated, so an identical error is not applied twice in a row.
     */
    val uiState: StateFlow<FeedbackState> = mutableState.onEach { state ->
        if (state is FeedbackState.Error) {
            feedbackForm.applyError(error = state.error)
        }
    }.stateIn(viewModelScope, SharingStarted.Lazily, FeedbackState.None)

    init {
        if (checkSignedInStateUseCase.isAuthenticated()) {
            prefillFromCustomer()
        }
    }

    private fun resetState() {
        mutableState.value = FeedbackState.None
    }

    private fun prefillFromCustomer() {
        // A null customer leaves the form fields empty.
        getUserUseCase.getCustomer()?.let { customer ->
            feedbackForm.setName(name = customer.firstName)
            feedbackForm.setSurname(surname = customer.lastName)
            feedbackForm.setEmail(email = customer.email)
        }
    }

    @Suppress("TooGenericExceptionCaught")
    private fun sendFeedback(name: String, surname: String, content: String, email: String) =
        viewModelScope.launch {
            mutableState.value = FeedbackState.Loading
            // runCatching also catches cancellation, which is why onFailure rethrows
            // CancellationException first.
            runCatching {
                // The repository takes content and email before name and surname, unlike this
                // method's parameters.
                sendFeedbackUseCase.sendFeedback(content, email, name, surname)
            }.onSuccess {
                if (signedIn) {
                    // This depends on the signedIn constructor flag, not on the auth check in
                    // init.
                    persistentCacheStore.setFeedbackRequestsCount(2)
                }
                eventFlow.emit(FeedbackEvent.Success)
            }.onFailure { error ->
                if (error is CancellationException) throw error
                val mappedError = mapErrorUseCase.getError(error)
                // Validation errors are shown through the form state only, without an error event
                if (mappedError !is LppError.LppHttpValidationError) {
                    eventFlow.emit(FeedbackEvent.ErrorEvent(mappedError))
                }
                // The Error state stays until the next Loading, and uiState forwards it to the
                // form.
                mutableState.value = FeedbackState.Error(mappedError)
            }
        }

    @Suppress("TooGenericExceptionCaught")
    fun loadAgreements() {
        viewModelScope.launch {
            mutableState.value = FeedbackState.Loading
            runCatching {
                getAgreementsUseCase.loadStatus()
            }.onSuccess {
                // State returns to None before either event, so the screen does not stay in
                // Loading.
                resetState()
                eventFlow.emit(FeedbackEvent.NavToHtmlPrivacyPolicy)
            }.onFailure { error ->
                if (error is CancellationException) throw error
                val mappedError = mapErrorUseCase.getError(error)
                resetState()
                // Here errors are reported only as events and never reach the form state.
                eventFlow.emit(FeedbackEvent.ErrorEvent(mappedError))
            }
        }
    }

    fun registerFeedbackCallback() {
        // The form decides when to invoke this lambda.
        feedbackForm.validateAndSubmit { name, surname, content, email ->
            sendFeedback(name, surname, content, email)
        }
    }

    sealed class FeedbackState {

        data object None : FeedbackState()
        data object Loading : FeedbackState()
        data class Error(val error: LppError) : FeedbackState()
    }

    sealed class FeedbackEvent {

        data object Success : FeedbackEvent()
        data object NavToHtmlPrivacyPolicy : FeedbackEvent()
        data class ErrorEvent(val error: LppError) : FeedbackEvent()
    }
}
