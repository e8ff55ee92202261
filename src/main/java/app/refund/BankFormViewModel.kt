/*
 * Holds a two-field bank refund form (account number and name), lets callers replace either
 * field's text, and validates by writing checked field states back into the shared mutable state
 * before reporting the outcome. The callback form of validate runs the Boolean check first and
 * then reads state, so the callback gets the texts that were just stored.
 */
package app.refund

import app.cart.product.BaseFieldState
import app.cart.product.BrandFieldState
import app.error.LppError
import app.forms2.BaseFormData
import app.forms2.FormFieldState

class BankFormViewModel : BaseFieldState<BankFormViewModel.BankFormData>(BankFormData()) {

    /**
     * Only the account field is replaced; copy keeps the current name state.
     */
    fun setAccountNumber(accountNumber: String) {
        mutableState.value = mutableState.value.copy(bankAccount = BrandFieldState(accountNumber))
    }

    fun setName(name: String) {
        mutableState.value = mutableState.value.copy(name = BrandFieldState(name))
    }

    /**
     * The callback is called only when validation passes; on failure nothing is called.
     */
    fun validate(onValidated: (name: String, accountNumber: String) -> Unit) {
        val isValid = validate()
        if (isValid) {
            val bankFormData = state.value
            onValidated(bankFormData.name.text, bankFormData.bankAccount.text)
        }
    }

    override fun validate(): Boolean {
        val formData = mutableState.value

        val bankNumber = validateFieldNotEmpty(formData.bankAccount)

        val name = formData.name.normalizeName()

        // The whole state is replaced before isValid() runs, so isValid() is called with the
        // checked fields already stored.
        mutableState.value = BankFormData(
            bankAccount = bankNumber,
            name = name
        )

        return isValid()
    }

    // The name is only validated when the field reports itself empty
    private fun BrandFieldState.normalizeName(): BrandFieldState {
        return if (isEmpty()) validateFieldNotEmpty(this)
        else this
    }

    data class BankFormData(
        val bankAccount: BrandFieldState = BrandFieldState(),
        val name: BrandFieldState = BrandFieldState(),
    ): BaseFormData() {
        /**
         * The list is built when each instance is constructed, and copy builds a new instance, so
         * it follows every change. Its order is account first, then name.
         */
        override val fields: List<FormFieldState> = listOf(bankAccount, name)

        override fun applyError(error: LppError): BaseFormData = copy()
    }
}
