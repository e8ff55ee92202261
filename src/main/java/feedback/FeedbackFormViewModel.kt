/*
 * Keeps a feedback form's name, surname, email and content fields in the mutableState inherited
 * from BaseFieldState. Setters replace one field at a time. validateAndSubmit checks that all four
 * fields are non-empty and passes their texts to a callback only when they are. applyError marks
 * fields from server validation codes. Each update writes a new FeedbackFormData copy rather than
 * editing the held value.
 */
package feedback

import app.cart.product.BaseFieldState
import app.cart.product.BrandFieldState
import app.error.LppError
import app.forms2.BaseFormData
import app.resources2.ResourceIds
import com.prirovan.core.data.net.error.ValidationError

class FeedbackFormViewModel : BaseFieldState<FeedbackFormViewModel.FeedbackFormData>(
    FeedbackFormData()
) {

    /**
     * Each setter builds a new BrandFieldState from the text alone, with its other properties at
     * their defaults.
     */
    fun setContent(content: String) {
        mutableState.value = mutableState.value.copy(content = BrandFieldState(text = content))
    }

    fun setEmail(email: String) {
        mutableState.value = mutableState.value.copy(email = BrandFieldState(text = email))
    }

    fun setName(name: String) {
        mutableState.value = mutableState.value.copy(name = BrandFieldState(text = name))
    }

    fun setSurname(surname: String) {
        mutableState.value = mutableState.value.copy(surname = BrandFieldState(text = surname))
    }

    /**
     * Nothing is called when validation fails. Note the argument order: content comes before email
     * here, unlike the order of the fields.
     */
    fun validateAndSubmit(onValidated: (name: String, surname: String, content: String, email: String) -> Unit) {
        if (validate()) {
            val data = state.value
            onValidated(data.name.text, data.surname.text, data.content.text, data.email.text)
        }
    }

    /**
     * The validated copy must be stored before isValid() runs, because isValid works from the
     * updated state. Each field goes through the non-empty check.
     */
    override fun validate(): Boolean {
        fun FeedbackFormData.validate(): FeedbackFormData {
            return this.copy(
                name = validateFieldNotEmpty(name),
                surname = validateFieldNotEmpty(surname),
                email = validateFieldNotEmpty(email),
                content = validateFieldNotEmpty(content),
            )
        }

        mutableState.value = mutableState.value.validate()

        return isValid()
    }

    data class FeedbackFormData(
        var name: BrandFieldState = BrandFieldState(),
        var surname: BrandFieldState = BrandFieldState(),
        var email: BrandFieldState = BrandFieldState(),
        var content: BrandFieldState = BrandFieldState(),
    ) : BaseFormData() {
        /**
         * Lists the fields in the order name, surname, email, content.
         */
        override val fields: List<BrandFieldState> = listOf(name, surname, email, content)

        /**
         * Only LppHttpValidationError is handled; any other error returns an unchanged copy.
         * First-name, last-name and email codes mark the matching field with a resource message.
         * No code maps to content, and unknown codes are ignored. The changes go to the copy,
         * never to this instance.
         */
        override fun applyError(error: LppError): FeedbackFormData {
            val copy = copy()

            if (error is LppError.LppHttpValidationError) {
                error.validations.forEach {
                    when (it) {
                        ValidationError.INVALID_FIRST_NAME -> copy.name = copy.name.withSelection(ResourceIds.invalidFirstName)
                        ValidationError.INVALID_LAST_NAME -> copy.surname = copy.surname.withSelection(ResourceIds.invalidLastName)
                        ValidationError.INVALID_EMAIL -> copy.email = copy.email.withSelection(ResourceIds.invalidEmail)
                        else -> Unit
                    }
                }
            }

            return copy
        }
    }
}
