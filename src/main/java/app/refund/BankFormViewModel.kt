package app.refund

import app.cart.product.BaseFieldState
import app.cart.product.BrandFieldState
import app.error.AppError
import app.forms2.BaseFormData
import app.forms2.FormFieldState

class BankFormViewModel : BaseFieldState<BankFormData>(BankFormData()) {

    fun setAccountNumber(accountNumber: String) {
        mutableState.value = mutableState.value.copy(bankAccount = BrandFieldState(accountNumber))
    }

    fun setName(name: String) {
        mutableState.value = mutableState.value.copy(name = BrandFieldState(name))
    }

    /**
     * onValidated runs only when every field passes. Otherwise the fields just keep their error
     * state.
     */
    fun validate(onValidated: (name: String, accountNumber: String) -> Unit) {
        val isValid = validateFields()
        if (isValid) {
            val bankFormData = state.value
            onValidated(bankFormData.name.getText(), bankFormData.bankAccount.getText())
        }
    }

    override fun validateFields(): Boolean {
        val formData = mutableState.value

        val bankNumber = formData.bankAccount.validateFieldNotEmpty()

        val name = formData.name.normalizeName()

        // The form state is replaced before isFormValid runs, because that check reads these newly
        // validated fields.
        mutableState.value = BankFormData(
            bankAccount = bankNumber,
            name = name
        )

        return isFormValid()
    }

    // The name is only validated when the field reports itself empty
    private fun BrandFieldState.normalizeName(): BrandFieldState {
        return if (isEmpty()) this.validateFieldNotEmpty()
        else this
    }

    data class BankFormData(
        val bankAccount: BrandFieldState = BrandFieldState(),
        val name: BrandFieldState = BrandFieldState(),
    ): BaseFormData() {
        override fun getFields(): List<FormFieldState> = listOf(bankAccount, name)

        /**
         * Returns a plain copy, so the given error is not attached to any field.
         */
        override fun setErrors(error: AppError): BaseFormData = copy()
    }
}
