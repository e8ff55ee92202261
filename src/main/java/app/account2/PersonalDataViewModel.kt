package app.account2

import android.content.Context
import app.cart.product.BaseFieldState
import app.cart.product.BrandFieldState
import app.core.ContextUtils
import app.error.LppError
import app.forms2.BaseFormData
import app.presentation.utils.DateFormats
import app.presentation.utils.PhoneNumbers
import app.resources2.ResourceIds
import com.prirovan.core.data.CorePhoneNumber
import com.prirovan.core.data.net.error.ValidationError

class PersonalDataViewModel(private val context: Context) :
    BaseFieldState<PersonalDataViewModel.PersonalDataFormData>(PersonalDataFormData()) {

    data class PersonalDataFormData(
        var email: BrandFieldState = BrandFieldState(),
        var phoneNumber: BrandFieldState = BrandFieldState(),
        var firstname: BrandFieldState = BrandFieldState(),
        var lastname: BrandFieldState = BrandFieldState(),
        var gender: BrandFieldState = BrandFieldState(),
        var birthday: BrandFieldState = BrandFieldState(),
    ) : BaseFormData<PersonalDataFormData>() {

        // Taken once at construction; later reassignments of the fields do not change it
        private val requiredFieldStates: List<BrandFieldState> = listOf(
            email,
            firstname,
            lastname,
            phoneNumber)

        override fun getRequiredFields(): List<BrandFieldState> {
            return requiredFieldStates
        }

        /**
         * Edits a copy and reassigns its fields, so the current state is left untouched. Several
         * phone errors in one response overwrite one another, so the last one listed wins. Any
         * error other than an HTTP validation error returns an unchanged copy.
         */
        override fun applyError(error: LppError): PersonalDataFormData {
            val formData: PersonalDataFormData = copy()

            if (error is LppError.LppHttpValidationError) {
                for (validation: ValidationError in error.validations) {
                    when (validation) {
                        ValidationError.INVALID_EMAIL -> formData.email =
                            formData.email
                                .withSelection(ResourceIds.invalidEmail)

                        ValidationError.INVALID_PHONE_PREFIX -> formData.phoneNumber =
                            formData.phoneNumber
                                .withSelection(ResourceIds.invalidPhonePrefix)

                        ValidationError.INVALID_PHONE_NUMBER -> formData.phoneNumber =
                            formData.phoneNumber
                                .withSelection(ResourceIds.invalidPhoneNumber)

                        ValidationError.INVALID_PHONE_NUMBER_SHORT -> formData.phoneNumber =
                            formData.phoneNumber
                                .withSelection(ResourceIds.invalidPhoneNumberShort)

                        ValidationError.INVALID_PHONE_NUMBER_LONG -> formData.phoneNumber =
                            formData.phoneNumber
                                .withSelection(ResourceIds.invalidPhoneNumberLong)

                        ValidationError.INVALID_FIRST_NAME -> formData.firstname =
                            formData.firstname
                                .withSelection(ResourceIds.invalidFirstName)

                        ValidationError.INVALID_LAST_NAME -> formData.lastname =
                            formData.lastname
                                .withSelection(ResourceIds.invalidLastName)

                        ValidationError.INVALID_GENDER -> formData.gender =
                            formData.gender
                                .withSelection(ResourceIds.invalidGender)

                        ValidationError.INVALID_BIRTH_DATE -> formData.birthday =
                            formData.birthday
                                .withSelection(ResourceIds.invalidBirthDate)
                        else -> {
                            // Do nothing
                        }
                    }
                }
            }
            return formData
        }
    }

    /**
     * Each setter replaces the field with a new BrandFieldState built from the text, so any error
     * shown on it is dropped.
     */
    fun setBirthday(birthday: String) {
        _state.value =
            _state.value.copy(birthday = BrandFieldState(birthday))
    }

    fun setEmail(email: String) {
        _state.value =
            _state.value.copy(email = BrandFieldState(email))
    }

    fun setFirstname(firstname: String) {
        _state.value =
            _state.value.copy(firstname = BrandFieldState(firstname))
    }

    fun setGender(gender: String) {
        _state.value =
            _state.value.copy(gender = BrandFieldState(gender))
    }

    fun setLastname(lastname: String) {
        _state.value =
            _state.value.copy(lastname = BrandFieldState(lastname))
    }

    fun setPhoneNumber(phoneNumber: String) {
        _state.value =
            _state.value.copy(phoneNumber = BrandFieldState(phoneNumber))
    }

    /**
     * onValidated runs only when validateFields passes. The !! relies on validatePhoneNumber
     * having flagged any number that parses to null, which is expected to fail validation. Gender
     * and birthday are not checked here, so genderFromName and DateFormats.parseDate receive
     * whatever text was last set.
     */
    fun submit(onValidated: ValidatedCallback) {
        if (validateFields()) {
            onValidated(
                state.value.firstname.text,
                state.value.lastname.text,
                genderFromName(state.value.gender.text),
                state.value.email.text,
                DateFormats.parseDate(state.value.birthday.text),
                parsePhoneNumber(state.value.phoneNumber)!!
            )
        }
    }

    /**
     * Builds a new form, which also rebuilds requiredFieldStates from the new fields. Gender and
     * birthday are carried over without checks.
     */
    protected override fun validateFields(): Boolean {
        _state.value =
            PersonalDataFormData(
                validateFieldNotEmpty(_state.value.email) as BrandFieldState,
                validatePhoneNumber(_state.value.phoneNumber) as BrandFieldState,
                validateFirstname(_state.value.firstname) as BrandFieldState,
                validateLastname(_state.value.lastname) as BrandFieldState,
                _state.value.gender,
                _state.value.birthday,
            )

        return isValid()
    }

    /**
     * A non-empty name passes unchanged. Only the server can still reject it, through
     * INVALID_FIRST_NAME in applyError.
     */
    private fun validateFirstname(field: BrandFieldState): BrandFieldState {
        return if (field.isEmpty()) {
            validateFieldNotEmpty(field) as BrandFieldState
        } else {
            field
        }
    }

    private fun validateLastname(field: BrandFieldState): BrandFieldState {
        return if (field.isEmpty()) {
            validateFieldNotEmpty(field) as BrandFieldState
        } else {
            field
        }
    }

    /**
     * The SIM country is passed to the parser alongside the text. Text that cannot be parsed and a
     * number that parses but is not valid both give null.
     */
    private fun parsePhoneNumber(field: BrandFieldState): CorePhoneNumber? {
        val phoneNumber: CorePhoneNumber? = PhoneNumbers.parsePhoneNumber(
            field.text,
            ContextUtils.getSimCountry(
                context
            )
        )

        return if (phoneNumber == null) {
            null
        } else if (!phoneNumber.isValid()) {
            null
        } else {
            phoneNumber
        }
    }

    /**
     * An empty field gets the generic required message. A non-empty field that parses to null gets
     * invalidPhoneNumber.
     */
    private fun validatePhoneNumber(field: BrandFieldState): BrandFieldState {
        var ret: BrandFieldState = field

        if (field.isEmpty()) {
            ret = validateFieldNotEmpty(field) as BrandFieldState
        } else {
            if (parsePhoneNumber(field) == null) {
                ret = field
                    .withSelection(ResourceIds.invalidPhoneNumber)
            }
        }

        return ret
    }
}
