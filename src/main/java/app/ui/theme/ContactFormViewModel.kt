/*
 * Drives the contact form screen by delegating field state to contactSectionForm and sending
 * submissions through the chat API. When the user is signed in at creation, it prefills name,
 * surname and email from the customer. submitForm is reached only through the callback that
 * bindSubmitAction hands to the form's submit. Progress is published through state2, and one-off
 * outcomes through events: NavBack after success and ContactFormError for non-validation failures.
 * Validation failures are instead applied back to the form fields.
 */
package app.ui.theme

import account.user.CustomerProvider
import androidx.lifecycle.viewModelScope
import app.account.AuthStateProvider
import app.api2.CardsApi
import app.api2.ChatApi
import app.contact.ui.ContactSectionViewModel
import app.error.LppError
import app.error.getError
import app.logging2.RemoteLogger
import com.prirovan.core.data.CoreContactSubject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

class ContactFormViewModel(
    sectionId: Long,
    getContactSectionUseCase: CardsApi,
    private val checkSignedInStateUseCase: AuthStateProvider,
    val contactSectionForm: ContactFormViewModel2,
    private val sendContactFormUseCase: ChatApi,
    private val mapErrorUseCase: RemoteLogger,
    private val getUserUseCase: CustomerProvider
) : ContactSectionViewModel(sectionId, getContactSectionUseCase, mapErrorUseCase) {

    /**
     * Runs before the flow properties declared below are initialized, so nothing called from here
     * may touch state2 or events; prefillFromCustomer only writes to contactSectionForm.
     */
    init {
        if (isSignedIn()) {
            prefillFromCustomer()
        }
    }

    sealed class ViewState {
        data object ContactFormLoading : ViewState()
        data object None : ViewState()
    }

    sealed class ContactFormEvent {
        data object NavBack : ContactFormEvent()
        data class ContactFormError(val error: LppError) : ContactFormEvent()
    }

    private val mutableState2 = MutableStateFlow<ViewState>(ViewState.None)
    val state2: StateFlow<ViewState> = mutableState2.asStateFlow()

    /**
     * Has no replay and no buffer: emit suspends until the current collectors receive the event,
     * and an event emitted while nothing collects is dropped.
     */
    private val mutableEvents = MutableSharedFlow<ContactFormEvent>()
    val events: SharedFlow<ContactFormEvent> = mutableEvents.asSharedFlow()

    fun bindSubmitAction() {
        contactSectionForm.submit { name, surname, email, subjectId, content, orderId ->
            submitForm(name, surname, email, subjectId, content, orderId)
        }
    }

    private fun submitForm(
        name: String,
        surname: String,
        email: String,
        subjectId: Long,
        content: String,
        orderId: String
    ) {
        viewModelScope.launch {
            mutableState2.value = ViewState.ContactFormLoading
            try {
                // The full name joins first name and surname with one space, so "Ann" and "Lee"
                // give "Ann Lee"; an empty surname leaves a trailing space.
                sendContactFormUseCase.send(
                    fullName = "$name $surname",
                    authorEmail = email,
                    subjectId = subjectId,
                    message = content,
                    // A blank order id is sent as no order id
                    orderId = orderId.takeIf { it.isNotBlank() }
                )
                mutableEvents.emit(ContactFormEvent.NavBack)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                val error = mapErrorUseCase.getError(e)
                // Loading is reset only on failure; after a successful send the state stays
                // ContactFormLoading while NavBack is emitted.
                mutableState2.value = ViewState.None
                handleEvent(error)
            }
        }
    }

    // Validation errors are shown on the form fields, all others are emitted as events
    private suspend fun handleEvent(error: LppError) {
        when (error) {
            is LppError.LppHttpValidationError -> contactSectionForm.applyError(error)
            else -> mutableEvents.emit(ContactFormEvent.ContactFormError(error))
        }
    }

    fun setOrderId(orderId: String) {
        contactSectionForm.setOrderId(orderId)
    }

    fun applySubject(subject: CoreContactSubject) {
        contactSectionForm.setSubject(subject.title)
        contactSectionForm.setSubjectId(subject.subjectId)
    }

    fun isSignedIn() = checkSignedInStateUseCase.isAuthenticated()

    fun prefillFromCustomer() {
        // Leaves the form unchanged when no customer is available.
        val customer = getUserUseCase.getCustomer() ?: return
        contactSectionForm.setUserName(customer.firstName)
        contactSectionForm.setUserSurname(customer.lastName)
        contactSectionForm.setEmail(customer.email)
    }
}
