/*
 * Holds the reset-password form, a single email field, and the rules for editing it, checking it
 * before submit and marking server errors on it.
 */
package auth.resetpassword

import app.cart.product.BaseFieldState
import app.cart.product.BrandFieldState
import app.error.LppError
import app.forms2.BaseFormData
import app.resources2.ResourceIds
import com.prirovan.core.data.net.error.ValidationError

class ResetPasswordViewModel : BaseFieldState<ResetPasswordViewModel.ResetPasswordFormData>(
    ResetPasswordFormData(),
) {
    /**
     * Builds a fresh field from the text instead of copying the old one, so earlier field state is
     * not carried over.
     */
    fun updateEmail(email: String) {
        mutableState.value =
            mutableState.value.copy(email = BrandFieldState(email))
    }

    fun submitIfValid(onValidated: (String) -> Unit) {
        if (validate()) onValidated(state.value.email.text)
    }

    /**
     * Writes the checked email into new form data, then returns the view model's isValid result.
     */
    override fun validate() = validateFieldNotEmpty(mutableState.value.email).run {
        mutableState.value = ResetPasswordFormData(email = this)
        this@ResetPasswordViewModel.isValid()
    }

    data class ResetPasswordFormData(
        var email: BrandFieldState = BrandFieldState(),
    ) : BaseFormData() {
        override val fields: List<BrandFieldState> get() = listOf(email)

        // Maps errors returned for the request onto the email field.
        override fun applyError(error: LppError): BaseFormData {
            // Reassigning email on the copy leaves the receiver unchanged; unmatched errors return
            // an equal copy.
            val form = copy()
            when (error) {
                is LppError.LppHttpValidationError -> error.validations.forEach {
                    when (it) {
                        // Other validation codes are ignored; repeated INVALID_EMAIL entries set
                        // the same mark again.
                        ValidationError.INVALID_EMAIL -> {
                            form.email = form.email.withSelection(ResourceIds.invalidEmailError)
                        }
                        else -> Unit
                    }
                }
                LppError.LppEmailError -> {
                    form.email = form.email.withSelection(ResourceIds.emailError)
                }
                else -> Unit
            }
            return form
        }
    }
}
