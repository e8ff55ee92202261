/*
 * Holds the change-password form as three field states and checks them before submission. Each
 * setter swaps in a new field state built from the typed text alone, so a marker set earlier on
 * that field does not carry over. validate() rebuilds the whole form from the checked fields, and
 * validateThen() hands the current and new password texts to its callback only when the form is
 * valid. applyError() turns an error into a copy of the form with markers on the fields it
 * concerns.
 */
package account.password

import app.cart.product.BaseFieldState
import app.cart.product.BrandFieldState
import app.error.LppError
import app.forms2.BaseFormData
import app.resources2.ResourceIds
import com.prirovan.core.data.net.error.ValidationError

class ChangePasswordViewModel : BaseFieldState<ChangePasswordViewModel.ChangePasswordFormData>(ChangePasswordFormData()) {

	fun setCurrentPassword(currentPassword: String) {
		mutableState.value = mutableState.value.copy(currentPassword = BrandFieldState(currentPassword))
	}

	fun setNewPassword(newPassword: String) {
		mutableState.value = mutableState.value.copy(newPassword = BrandFieldState(newPassword))
	}

	fun setNewPasswordRepeat(newPasswordRepeat: String) {
		mutableState.value = mutableState.value.copy(newPasswordRepeat = BrandFieldState(newPasswordRepeat))
	}

	/**
	 * The callback gets only the current and new password texts. The repeat field is checked, but
	 * its text is not passed on.
	 */
	fun validateThen(onValidated: (String, String) -> Unit) {
		if (validate()) {
			// This reads state after validate() has written the checked fields back.
			state.value.let {
				onValidated(it.currentPassword.text, it.newPassword.text)
			}
		}
	}

	override fun validate(): Boolean {
		val currentPassword = validateFieldNotEmpty(mutableState.value.currentPassword)
		val newPassword = validateFieldNotEmpty(mutableState.value.newPassword)
		// The repeat is compared against the raw new-password state, not the checked result from
		// the line above.
		val newPasswordRepeat = validateRepeat(mutableState.value.newPassword, mutableState.value.newPasswordRepeat)

		// This builds a new instance rather than assigning the vars, so fields is computed from
		// the checked states.
		mutableState.value = ChangePasswordFormData(
			currentPassword = currentPassword,
			newPassword = newPassword,
			newPasswordRepeat = newPasswordRepeat
		)

		return isValid()
	}

	private fun validateRepeat(newPassword: BrandFieldState, newPasswordRepeat: BrandFieldState): BrandFieldState {
		return when {
			// An empty repeat gets the plain not-empty check first, so a mismatch is reported only
			// once something has been typed.
			newPasswordRepeat.isEmpty() -> {
				validateFieldNotEmpty(newPasswordRepeat)
			}
			// For example, "abc1" against "abd1" differs, so the repeat field gets the
			// passwordsNotMatching marker.
			newPassword.text != newPasswordRepeat.text -> {
				newPasswordRepeat.withSelection(ResourceIds.passwordsNotMatching)
			}
			else -> {
				newPasswordRepeat
			}
		}
	}

	data class ChangePasswordFormData(
		var currentPassword: BrandFieldState = BrandFieldState(),
		var newPassword: BrandFieldState = BrandFieldState(),
		var newPasswordRepeat: BrandFieldState = BrandFieldState()
	) : BaseFormData() {

		// Captured once at construction; later field reassignments do not change it
		override val fields = listOf(currentPassword, newPassword, newPasswordRepeat)

		override fun applyError(error: LppError): ChangePasswordFormData {
			// The receiver is left untouched; only the copy is changed and returned.
			val copy = this.copy()

			when (error) {
				is LppError.PasswordsMatch -> {
					copy.newPassword = copy.newPassword.withSelection(ResourceIds.passwordSameAsCurrent)
				}
				is LppError.LppHttpValidationError -> {
					// Each validation is applied to the result of the previous one. Two codes for
					// the same field are applied one after the other, in list order.
					error.validations.forEach {
						when (it) {
							ValidationError.INVALID_PASSWORD_THE_SAME -> {
								copy.newPassword = copy.newPassword.withSelection(ResourceIds.passwordSameAsCurrent)
							}
							ValidationError.INVALID_NEW_PASSWORD_SHORT -> {
								copy.newPassword = copy.newPassword.withSelection(ResourceIds.passwordTooShort)
							}
							ValidationError.INVALID_NEW_PASSWORD -> {
								copy.newPassword = copy.newPassword.withSelection(ResourceIds.invalidPassword)
							}
							ValidationError.INVALID_CURRENT_PASSWORD_SHORT -> {
								copy.currentPassword = copy.currentPassword.withSelection(ResourceIds.passwordTooShort)
							}
							ValidationError.INVALID_CURRENT_PASSWORD -> {
								copy.currentPassword = copy.currentPassword.withSelection(ResourceIds.invalidPassword)
							}
							else -> {}
						}
					}
				}
				is LppError.PasswordWrong -> {
					copy.currentPassword = copy.currentPassword.withSelection(ResourceIds.invalidPassword)
				}
				else -> {}
			}

			return copy
		}
	}
}
