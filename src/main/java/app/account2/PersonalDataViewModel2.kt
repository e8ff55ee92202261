/*
 * Edits the stored customer's personal data through a shared form. On creation it copies the
 * current customer, if there is one, into the form; after registerUpdateListener, each form
 * submission is sent to the registrar. A submission moves state to Loading and then back to Idle,
 * emitting an updated event with the returned customer or an error. Validation errors go back to
 * the form instead of the event stream.
 */
package app.account2

import account.user.CustomerProvider
import account.user.UserRegistrar
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.error.LppError
import app.logging2.RemoteLogger
import app.presentation.utils.DateFormats
import com.prirovan.core.data.CoreCustomer
import com.prirovan.core.data.CoreGender
import com.prirovan.core.data.CorePhoneNumber
import java.time.LocalDate
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class PersonalDataViewModel2(
    getUserUseCase: CustomerProvider,
    val personalDataForm: PersonalDataViewModel,
    private val updateCustomerUseCase: UserRegistrar,
    private val mapErrorUseCase: RemoteLogger,
    private val phonePrefix: String
) : ViewModel() {

    private val mutableState = MutableStateFlow<PersonalDataState>(PersonalDataState.Idle)
    val state: StateFlow<PersonalDataState> = mutableState.asStateFlow()

    /**
     * With no replay and no buffer, an event emitted while nothing collects is dropped, so screens
     * must be collecting before a submission finishes.
     */
    private val mutableEvents = MutableSharedFlow<PersonalDataEvent>()
    val events: SharedFlow<PersonalDataEvent> = mutableEvents.asSharedFlow()

    init {
        // When there is no customer, the form keeps whatever values it already holds.
        val customer = getUserUseCase.getCustomer()
        if (customer != null) {
            fillForm(customer)
        }
    }

    private fun fillForm(customer: CoreCustomer) {

        personalDataForm.setEmail(customer.email)

        // A stored phone becomes prefix plus number, e.g. "+1" and "5550100" give "+15550100";
        // without one the field holds only the configured phonePrefix.
        customer.phone?.let {
            personalDataForm.setPhoneNumber(it.prefix + it.number)
        } ?: personalDataForm.setPhoneNumber(phonePrefix)

        personalDataForm.setFirstname(customer.firstName)
        personalDataForm.setLastname(customer.lastName)
        // A null birth date or gender leaves that field untouched.
        customer.birthDate?.let {
            personalDataForm.setBirthday(
                it.format(DateFormats.dateFormatter)
            )
        }
        customer.gender?.let {
            // The form receives the enum constant's name, matching updateGender.
            personalDataForm.setGender(it.name)
        }
    }

    private suspend fun emitError(error: LppError) {
        when (error) {
            // Validation errors are shown on the form fields themselves
            is LppError.LppHttpValidationError -> personalDataForm.applyError(error)
            else -> mutableEvents.emit(
                PersonalDataEvent.PersonalDataErrorEvent(error)
            )
        }
    }

    private fun updatePersonalData(
        firstname: String,
        lastname: String,
        gender: CoreGender?,
        email: String,
        birthday: LocalDate?,
        phoneNumber: CorePhoneNumber
    ) {
        // Loading is set synchronously, before the coroutine starts.
        mutableState.value = PersonalDataState.Loading
        viewModelScope.launch {
            // runCatching also catches coroutine cancellation, so onFailure rethrows it and does
            // not report it as an error.
            runCatching {
                updateCustomerUseCase.register(
                    firstname,
                    lastname,
                    gender,
                    email,
                    birthday,
                    phoneNumber
                )
            }.onSuccess {
                mutableState.value = PersonalDataState.Idle
                mutableEvents.emit(
                    PersonalDataEvent.PersonalDataUpdatedEvent(
                        it
                    )
                )
            }.onFailure { throwable ->
                if (throwable is CancellationException) throw throwable
                // The logger turns the throwable into an LppError, which emitError routes to the
                // form or the events.
                mapErrorUseCase.getError(throwable)
                    .let { emitError(it) }
                // State returns to Idle only after the error has been handed on.
                mutableState.value = PersonalDataState.Idle
            }
        }
    }

    sealed class PersonalDataEvent {
        data class PersonalDataErrorEvent(val error: LppError) :
            PersonalDataEvent()

        data class PersonalDataUpdatedEvent(val customer: CoreCustomer) :
            PersonalDataEvent()
    }

    sealed class PersonalDataState {
        object Loading : PersonalDataState()
        object Idle : PersonalDataState()
    }

    fun updateGender(gender: CoreGender) {
        personalDataForm.setGender(gender.name)
    }

    fun registerUpdateListener() {
        // The form supplies the parsed fields, including a CorePhoneNumber and optional gender and
        // birthday.
        personalDataForm.submit {
            firstname, lastname, gender, email, birthday, phoneNumber ->
            updatePersonalData(firstname, lastname, gender, email, birthday, phoneNumber)
        }
    }
}
