/*
 * Holds the editable personal-data form state and checks it before passing the values on. Each
 * setter replaces one field's BrandFieldState in mutableState. validate rebuilds the whole form
 * with per-field errors, and submit calls validate and, on success, passes the parsed values to a
 * ValidatedCallback. Server-side validation failures come back through
 * PersonalDataFormData.applyError, which maps each ValidationError to an error resource on the
 * matching field. Phone numbers are parsed with the device's SIM country as the region.
 */
package app.account2

import android.content.Context
import app.cart.product.BaseFieldState
import app.cart.product.BrandFieldState
import app.core.getSimCountry
import app.error.LppError
import app.forms2.BaseFormData
import app.presentation.utils.DateFormats
import app.presentation.utils.PhoneNumbers.parsePhoneNumber
import com.prirovan.core.data.CoreGender
import java.time.LocalDate
import app.resources2.ResourceIds
import com.prirovan.core.data.CorePhoneNumber
import com.prirovan.core.data.net.error.ValidationError

/** Receives the validated first name, last name, gender, e-mail, birthday and phone number. */
typealias ValidatedCallback = (String, String, CoreGender?, String, LocalDate?, CorePhoneNumber) -> Unit

class PersonalDataViewModel(private val context: Context) :
    BaseFieldState<PersonalDataViewModel.PersonalDataFormData>(PersonalDataFormData()) {

    /**
     * The form fields are vars so that applyError can reassign them on a copy; gender and birthday
     * are not part of fields.
     */
    data class PersonalDataFormData(
        var email: BrandFieldState = BrandFieldState(),
        var phoneNumber: BrandFieldState = BrandFieldState(),
        var firstname: BrandFieldState = BrandFieldState(),
        var lastname: BrandFieldState = BrandFieldState(),
        var gender: BrandFieldState = BrandFieldState(),
        var birthday: BrandFieldState = BrandFieldState(),
    ) : BaseFormData() {

        // Taken once at construction; later reassignments of the fields do not change it
        override val fields: List<BrandFieldState> = listOf(
            email,
            firstname,
            lastname,
            phoneNumber)

        /**
         * Returns a copy with errors attached. An error that is not an LppHttpValidationError, or
         * a validation code that is not listed below, leaves the copy unchanged. Validations are
         * applied in list order, each to the field's current value, so two phone errors both go
         * through withSelection on phoneNumber.
         */
        override fun applyError(error: LppError): PersonalDataFormData {
            // Works on a copy so that the form held in state is not changed in place.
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
     * Each setter swaps in a new BrandFieldState built from the raw text and writes a new form
     * object to mutableState, leaving the other fields as they were.
     */
    fun setBirthday(birthday: String) {
        mutableState.value =
            mutableState.value.copy(birthday = BrandFieldState(birthday))
    }

    fun setEmail(email: String) {
        mutableState.value =
            mutableState.value.copy(email = BrandFieldState(email))
    }

    fun setFirstname(firstname: String) {
        mutableState.value =
            mutableState.value.copy(firstname = BrandFieldState(firstname))
    }

    fun setGender(gender: String) {
        mutableState.value =
            mutableState.value.copy(gender = BrandFieldState(gender))
    }

    fun setLastname(lastname: String) {
        mutableState.value =
            mutableState.value.copy(lastname = BrandFieldState(lastname))
    }

    fun setPhoneNumber(phoneNumber: String) {
        mutableState.value =
            mutableState.value.copy(phoneNumber = BrandFieldState(phoneNumber))
    }

    /**
     * Does nothing when validate fails; the validated form stays in state so that its errors can
     * be shown.
     */
    fun submit(onValidated: ValidatedCallback) {
        if (validate()) {
            // validatePhoneNumber ran the same parse on the same text just before this call.
            onValidated(
                state.value.firstname.text,
                state.value.lastname.text,
                state.value.gender.text.genderFromName(),
                state.value.email.text,
                DateFormats.parseDate(state.value.birthday.text),
                parsePhoneNumber(state.value.phoneNumber)!!
            )
        }
    }

    /**
     * The arguments are positional and follow the declaration order (email, phoneNumber,
     * firstname, lastname, gender, birthday), so they must stay aligned with it. E-mail is checked
     * only for emptiness, and gender and birthday pass through unchecked. The casts narrow the
     * result of validateFieldNotEmpty to BrandFieldState.
     */
    override fun validate(): Boolean {
        mutableState.value =
            PersonalDataFormData(
                validateFieldNotEmpty(mutableState.value.email) as BrandFieldState,
                validatePhoneNumber(mutableState.value.phoneNumber) as BrandFieldState,
                validateFirstname(mutableState.value.firstname) as BrandFieldState,
                validateLastname(mutableState.value.lastname) as BrandFieldState,
                mutableState.value.gender,
                mutableState.value.birthday,
            )

        // isValid reads the state written just above, so that assignment must come first.
        return isValid()
    }

    /**
     * A non-empty name is returned unchanged; only an empty one goes through
     * validateFieldNotEmpty.
     */
    private fun validateFirstname(field: BrandFieldState): BrandFieldState {
        return if (field.isEmpty()) {
            validateFieldNotEmpty(field) as BrandFieldState
        } else {
            field
        }
    }

    /**
     * Applies the same rule as validateFirstname, here to the last name.
     */
    private fun validateLastname(field: BrandFieldState): BrandFieldState {
        return if (field.isEmpty()) {
            validateFieldNotEmpty(field) as BrandFieldState
        } else {
            field
        }
    }

    /**
     * Returns a number only if the text both parses and reports isValid; otherwise it returns
     * null.
     */
    private fun parsePhoneNumber(field: BrandFieldState): CorePhoneNumber? {
        // The SIM country serves as the region for the phone text.
        val phoneNumber: CorePhoneNumber? = field.text.parsePhoneNumber(context.getSimCountry())

        return if (phoneNumber == null) {
            null
        } else if (!phoneNumber.isValid) {
            null
        } else {
            phoneNumber
        }
    }

    /**
     * An empty field gets the not-empty error, and a non-empty field that parsePhoneNumber rejects
     * gets invalidPhoneNumber; any other field is returned as it is.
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
