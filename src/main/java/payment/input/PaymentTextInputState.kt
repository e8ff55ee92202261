/*
 * Couples the saved text-field data with display settings and callbacks. Edits go through
 * onValueChange, which validates the text and then reports it.
 */
package payment.input

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.VisualTransformation

internal class PaymentTextInputState(
    val data: PaymentTextInputData,
    val maxLength: Int?,
    val singleLine: Boolean,
    val pattern: Regex?,
    val label: String,
    val errorMessage: String,
    val hint: String?,
    val keyboardOptions: KeyboardOptions,
    val keyboardActions: KeyboardActions,
    val visualTransformation: VisualTransformation,
    private val onChangeValue: (String) -> Unit,
    private val onChangeIsError: (Boolean) -> Unit,
    private val checkIsError: (String) -> Boolean
) {
    init {
        // Reports the initial or restored value and error flag at once, so the owner knows them
        // before any edit.
        onChangeValue(data.value.value)
        onChangeIsError(data.isError.value)
    }

    fun setEnabled(enabled: Boolean) {
        data.enabled.value = enabled
    }

    /**
     * The error is computed before storing, so the data and both callbacks always agree. For
     * example, if checkIsError flags blank text, onValueChange("") stores isError true and calls
     * onChangeIsError(true). maxLength and pattern are not applied here.
     */
    fun onValueChange(value: String) {
        val isError = checkIsError(value)
        data.value.value = value
        data.isError.value = isError
        onChangeValue(value)
        onChangeIsError(isError)
    }
}
