/*
 * Holds the set-password form state. Each setter replaces one field, and validate checks both
 * fields, writes them back and reports validity. validateThen calls its callback only when the
 * form is valid. applyError maps the back end's password validation codes onto the new-password
 * field.
 */
package app.setpassword

import app.cart.product.BaseFieldState
import app.cart.product.BrandFieldState
import app.error.LppError
import app.forms2.BaseFormData
import app.resources2.ResourceIds
import com.prirovan.core.data.net.error.ValidationError

/**
 * The form of the set-password screen: the new password and its repeat.
 */
class SetPasswordViewModel : BaseFieldState<SetPasswordViewModel.SetPasswordFormData>(SetPasswordFormData()) {

	fun setNewPassword(newPassword: String) {
		// copy keeps the other field as it is; the edited field becomes a new BrandFieldState
		// built from the text alone.
		mutableState.value = mutableState.value.copy(newPassword = BrandFieldState(newPassword))
	}

	fun setNewPasswordRepeat(newPasswordRepeat: String) {
		mutableState.value = mutableState.value.copy(newPasswordRepeat = BrandFieldState(newPasswordRepeat))
	}

	/**
	 * The callback runs only when both fields pass, with the new password.
	 */
	fun validateThen(onValidated: (String) -> Unit) {
		// The callback reads the password from state after validate has written the checked
		// fields.
		if (validate()) onValidated(state.value.newPassword.text)
	}

	override fun validate(): Boolean {
		val newPassword = validateFieldNotEmpty(mutableState.value.newPassword)
		val repeat = mutableState.value.newPasswordRepeat
		// An empty repeat only gets the empty check. A filled repeat is compared with the new
		// password's text, so "abc" against "abd" gets passwordsNotMatching.
		val newPasswordRepeat = when {
			repeat.isEmpty() -> validateFieldNotEmpty(repeat)
			repeat.text != newPassword.text -> repeat.withSelection(ResourceIds.passwordsNotMatching)
			else -> repeat
		}
		mutableState.value = SetPasswordFormData(newPassword = newPassword, newPasswordRepeat = newPasswordRepeat)
		return isValid()
	}

	data class SetPasswordFormData(
		var newPassword: BrandFieldState = BrandFieldState(),
		var newPasswordRepeat: BrandFieldState = BrandFieldState()
	) : BaseFormData() {

		override val fields = listOf(newPassword, newPasswordRepeat)

		/**
		 * The back end's password validations mark the new password; other errors leave the copy
		 * unchanged.
		 */
		override fun applyError(error: LppError): SetPasswordFormData {
			// copy() is shallow, but assigning the copy's vars leaves this instance unchanged.
			val copy = this.copy()
			if (error is LppError.LppHttpValidationError) {
				// When both codes arrive, the later one sets the field's message.
				error.validations.forEach {
					when (it) {
						ValidationError.INVALID_NEW_PASSWORD_SHORT ->
							copy.newPassword = copy.newPassword.withSelection(ResourceIds.passwordTooShort)
						ValidationError.INVALID_NEW_PASSWORD ->
							copy.newPassword = copy.newPassword.withSelection(ResourceIds.invalidPassword)
						else -> {}
					}
				}
			}
			return copy
		}
	}
}
