/*
 * Holds the newsletter form's single email field as observable state and checks it before
 * submission. Edits replace the field, validate rebuilds the form data from a not-empty check and
 * reports validity, and validateThen hands the email on only when that check passes. Error
 * responses are mapped onto the email field by applyError.
 */
package app.newsletter

import app.cart.product.BaseFieldState
import app.cart.product.BrandFieldState
import app.error.LppError
import app.resources2.ResourceIds
import com.prirovan.core.data.net.error.ValidationError

class NewsletterFormViewModel : BaseFieldState<NewsletterFormViewModel.NewsletterSubscriptionFormData>(
    NewsletterSubscriptionFormData()
) {
    fun onEmailChange(email: String) {
        mutableState.value = mutableState.value.copy(email = BrandFieldState(email))
    }

    /**
     * Runs validate first, so the text read afterwards comes from the state it has just written.
     * When the form is invalid the callback is skipped and only the field state changes.
     */
    fun validateThen(onValidated: (email: String) -> Unit) {
        if (validate()) {
            onValidated(state.value.email.text)
        }
    }

    override fun validate(): Boolean {
        val email = validateFieldNotEmpty(mutableState.value.email)
        mutableState.value = NewsletterSubscriptionFormData(email)
        return isValid()
    }

    data class NewsletterSubscriptionFormData(
        var email: BrandFieldState = BrandFieldState()
    ) : app.forms2.BaseFormData() {
        override val fields get() = listOf(email)

        /**
         * Works on a copy and reassigns its email, so the receiver is left unchanged. Repeated
         * INVALID_EMAIL entries apply the same selection again. Other validations and other error
         * types return the copy unchanged.
         */
        override fun applyError(error: LppError): app.forms2.BaseFormData {
            val localData = copy()
            when (error) {
                is LppError.EmailFieldError -> {
                    localData.email = localData.email.withSelection(ResourceIds.email_error)
                }
                is LppError.LppHttpValidationError -> {
                    error.validations.forEach {
                        when (it) {
                            ValidationError.INVALID_EMAIL -> {
                                localData.email = localData.email.withSelection(
                                    ResourceIds.invalid_email
                                )
                            }
                            else -> {}
                        }
                    }
                }
                else -> {}
            }
            return localData
        }
    }
}
