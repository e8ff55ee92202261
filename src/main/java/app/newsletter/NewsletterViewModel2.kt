/*
 * Runs guest newsletter signup from settings. submitForm lets the form validate, and only a valid
 * email reaches the subscriber call launched in viewModelScope. state reports Loading while the
 * request runs and Idle otherwise, while events carries one-off outcomes. On success it emits
 * SuccessEvent and tracks the signup as logged out. On failure it maps the error, passes it to the
 * form, and emits an error event only when the form still counts as valid.
 */
package app.newsletter

import account.user.NewsletterSubscriber
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events2.trackSubscribe
import app.error.LppError
import app.error.getError
import app.logging2.RemoteLogger
import com.prirovan.core.analytics.tracking.NewsletterSubscriptionSource
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class NewsletterViewModel2(
    private val subscribeNewsletterUseCase: NewsletterSubscriber,
    private val mapErrorUseCase: RemoteLogger,
    val newsletterForm: NewsletterFormViewModel,
) : ViewModel() {
    private val mutableState = MutableStateFlow<NewsletterState>(NewsletterState.IdleState)
    val state = mutableState.asStateFlow()

    /**
     * With no replay or buffer, an event emitted while nothing collects is lost, and emit suspends
     * until active collectors take it.
     */
    private val mutableEvents = MutableSharedFlow<NewsletterEvent>()
    val events = mutableEvents.asSharedFlow()

    fun submitForm() {
        newsletterForm.validateThen { email -> subscribeGuestToNewsletter(email) }
    }

    private fun subscribeGuestToNewsletter(email: String) {
        // Set before launch, so Loading is visible as soon as submitForm returns, before the
        // request starts.
        mutableState.value = NewsletterState.LoadingState
        viewModelScope.launch {
            runCatching { subscribeNewsletterUseCase.subscribeNewsletter(email) }
                .onSuccess {
                    mutableState.value = NewsletterState.IdleState
                    mutableEvents.emit(NewsletterEvent.SuccessEvent)

                    trackSubscribe(
                        source = NewsletterSubscriptionSource.SETTINGS,
                        isLoggedIn = false,
                    )
                }.onFailure { exception ->
                    exception.takeIf { it !is CancellationException } ?: throw exception
                    val error = getError(mapErrorUseCase, exception)
                    mutableState.value = NewsletterState.IdleState
                    newsletterForm.applyError(error)
                    // If applyError left the form valid, the error did not map to a form field, so
                    // it is emitted for the screen to show.
                    when {
                        newsletterForm.isValid() -> mutableEvents.emit(NewsletterEvent.NewsletterError(error))
                        else -> Unit
                    }
                }
        }
    }

    sealed class NewsletterState {
        object LoadingState : NewsletterState()
        object IdleState : NewsletterState()
    }

    sealed class NewsletterEvent {
        object SuccessEvent : NewsletterEvent()
        data class NewsletterError(val error: LppError) : NewsletterEvent()
    }
}
