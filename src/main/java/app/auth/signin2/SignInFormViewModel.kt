/*
 * Holds the sign-in email and password fields and checks them before passing their text to a
 * caller. The update methods and validate each put a new SignInFormData into the inherited
 * mutableState instead of editing it in place. submit reaches its callback only after validate
 * succeeds, and applyError marks fields from a server validation error.
 */
package app.auth.signin2

import app.cart.product.BaseFieldState
import app.cart.product.BrandFieldState
import app.error.LppError
import app.error.LppError.LppHttpValidationError
import app.forms2.BaseFormData
import app.resources2.ResourceIds
import com.prirovan.core.data.net.error.ValidationError

class SignInFormViewModel :
    BaseFieldState<SignInFormViewModel.SignInFormData>(SignInFormData()) {
    data class SignInFormData(
        var email: BrandFieldState = BrandFieldState(),
        var password: BrandFieldState = BrandFieldState(),
    ) : BaseFormData() {
        override val fields = listOf<BrandFieldState>(email, password)

        override fun applyError(error: LppError): SignInFormData {
            // Works on a shallow copy, so the current state object is left as is; any error that
            // is not an LppHttpValidationError comes back as an unchanged copy.
            val copy = copy()
            if (error is LppHttpValidationError) {
                // Later validations for the same field win: INVALID_PASSWORD followed by
                // INVALID_PASSWORD_SHORT leaves the password with passwordTooShortError, and
                // validation codes not listed here are ignored.
                error.validations.forEach { validation ->
                    when (validation) {
                        ValidationError.INVALID_USERNAME -> {
                            copy.email = copy.email.withSelection(ResourceIds.invalidUsernameError)
                        }
                        ValidationError.INVALID_PASSWORD -> {
                            copy.password = copy.password.withSelection(ResourceIds.invalidPasswordError)
                        }
                        ValidationError.INVALID_PASSWORD_SHORT -> {
                            copy.password = copy.password.withSelection(ResourceIds.passwordTooShortError)
                        }
                        else -> {}
                    }
                }
            }
            return copy
        }

    }

    /**
     * Update the [email]
     */
    fun updateEmail(email: String) {
        // Replaces the whole field with one built from the text alone, so nothing else the old
        // field held is carried over.
        mutableState.value = mutableState.value
            .copy(email = BrandFieldState(email))
    }


    /**
     * Update the [password]
     */
    fun updatePassword(password: String) {
        mutableState.value = mutableState.value
            .copy(password = BrandFieldState(password))
    }

    /**
     * Validate and submit the [email] and [password] to the [onValidated] callback
     */
    fun submit(
        onValidated: (String, String) -> Unit,
    ): Unit {
        if (validate()) {
            state.value.let {
                onValidated(
                    it.email.text,
                    it.password.text,
                )
            }
        }
    }

    override fun validate(): Boolean {
        val currentData = mutableState.value
        // Each field goes through validateFieldNotEmpty, and the results replace the whole state,
        // so isValid then judges the freshly checked fields.
        val email = validateFieldNotEmpty(currentData.email)
        val password = validateFieldNotEmpty(currentData.password)
        mutableState.value =
            SignInFormData(email, password)
        return isValid()
    }

}
