/*
 * Keeps a sign-up form (email, first name, last name and password) in mutableState and swaps in a
 * whole new SignUpFormData on each change, so observers of state see every edit. Each update
 * method rebuilds one field from the typed text. validateAndSubmit runs validate first and calls
 * the Teaser callback only when the rebuilt form is valid. Server validation errors are put onto
 * fields through applyError.
 */
package signup

import app.account.Teaser
import app.cart.product.BaseFieldState
import app.cart.product.BrandFieldState
import app.error.LppError
import app.error.LppError.LppHttpValidationError
import app.forms2.BaseFormData
import app.resources2.ResourceIds
import com.prirovan.core.data.net.error.ValidationError

class SignUpViewModel : BaseFieldState<SignUpViewModel.SignUpFormData>(SignUpFormData()) {
	fun updateEmail(email: String) {
		mutableState.value = mutableState.value.copy(email = BrandFieldState(email))
	}

	fun updateFirstName(firstName: String) {
		mutableState.value = mutableState.value.copy(firstName = BrandFieldState(firstName))
	}

	fun updateLastName(lastName: String) {
		mutableState.value = mutableState.value.copy(lastName = BrandFieldState(lastName))
	}

	fun updatePassword(password: String) {
		// Worked cases: "abc" (length 3) gets the hint; an empty password and any password of six
		// or more characters get null.
		mutableState.value = mutableState.value.copy(
			password = BrandFieldState(
				password,
				// Hint shown while a started password is shorter than six characters
				helperMessage = if (password.length in 1 until 6) ResourceIds.password_too_short_hint else null
			)
		)
	}

	/**
	 * persistCategory is passed through untouched; when validation fails nothing is submitted, but
	 * the field checks are still written to state.
	 */
	fun validateAndSubmit(persistCategory: Boolean, onValidated: Teaser) {
		if (validate()) {
			// Reads the state that validate just replaced, so the texts sent are those of the
			// checked fields.
			with(state.value) {
				onValidated.onFormValidated(firstName.text, lastName.text, email.text, password.text, persistCategory)
			}
		}
	}

	override fun validate(): Boolean {
		val data = mutableState.value
		val email = validateFieldNotEmpty(data.email)
		val firstName = validateFieldNotEmpty(data.firstName)
		val lastName = validateFieldNotEmpty(data.lastName)
		val password = validateFieldNotEmpty(data.password)
		// All four results are written in one assignment, so every failing field shows its check
		// at once, and isValid then reads this new state.
		mutableState.value = SignUpFormData(email, firstName, lastName, password)
		return isValid()
	}

	data class SignUpFormData(
		var email: BrandFieldState = BrandFieldState(),
		var firstName: BrandFieldState = BrandFieldState(),
		var lastName: BrandFieldState = BrandFieldState(),
		var password: BrandFieldState = BrandFieldState(),
	) : BaseFormData() {

		// Built from the current states on each read
		override val fields: List<BrandFieldState> get() = listOf(email, firstName, lastName, password)

		/**
		 * Works on a copy, so the live state changes only if the caller stores the result. Codes
		 * that match no case, and errors that are not LppHttpValidationError, return the copy
		 * unchanged. Two password codes apply withSelection in list order, the second to the
		 * result of the first.
		 */
		override fun applyError(error: LppError): BaseFormData {
			return copy().apply {
				if (error is LppHttpValidationError) {
					error.validations.forEach {
						when (it) {
							ValidationError.INVALID_EMAIL -> this.email = this.email.withSelection(ResourceIds.error_invalid_email)
							ValidationError.INVALID_PASSWORD -> this.password = this.password.withSelection(ResourceIds.error_invalid_password)
							ValidationError.INVALID_PASSWORD_SHORT -> this.password = this.password.withSelection(ResourceIds.error_password_too_short)
							ValidationError.INVALID_FIRST_NAME -> this.firstName = this.firstName.withSelection(ResourceIds.error_invalid_first_name)
							ValidationError.INVALID_LAST_NAME -> this.lastName = this.lastName.withSelection(ResourceIds.error_invalid_last_name)
							else -> {}
						}
					}
				}
			}
		}
	}
}
