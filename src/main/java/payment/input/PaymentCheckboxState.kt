/*
 * Wraps checkbox data and sends the checked value to onChangeValue on creation and on each
 * setChecked. setEnabled changes only the state.
 */
package payment.input

internal class PaymentCheckboxState(
    val data: PaymentCheckboxData,
    private val onChangeValue: (Boolean) -> Unit
) {
    init {
        onChangeValue(data.checked.value)
    }

    fun setChecked(checked: Boolean) {
        data.checked.value = checked
        onChangeValue(checked)
    }

    fun setEnabled(enabled: Boolean) {
        data.enabled.value = enabled
    }
}
