/*
 * Builds a PaymentTextInputState once per composition. Its value and error and enabled flags are
 * kept with rememberSaveable, so they survive recreation. All other arguments, including the
 * callbacks, are captured only on the first composition.
 */
package payment.input

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.text.input.VisualTransformation

@Composable
internal fun rememberPaymentTextInputState(
    maxLength: Int? = null,
    singleLine: Boolean = false,
    pattern: Regex? = null,
    label: String = "",
    errorMessage: String = "",
    hint: String? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions(),
    visualTransformation: VisualTransformation = VisualTransformation.None,
    onChangeValue: (value: String) -> Unit,
    onChangeIsError: (isError: Boolean) -> Unit,
    checkIsError: (value: String) -> Boolean,
    value: String = "",
    isEnabled: Boolean = true,
): PaymentTextInputState {

    // On restore the saved data is used, and the value and isEnabled arguments are ignored.
    val data = rememberSaveable {
        PaymentTextInputData(
            value = mutableStateOf(value),
            isError = mutableStateOf(checkIsError(value)),
            enabled = mutableStateOf(isEnabled),
        )
    }

    // remember has no keys, so later changes to label, pattern, maxLength, keyboard settings or
    // callbacks are ignored until this call leaves composition and is composed again.
    return remember {
        PaymentTextInputState(
            data = data,
            maxLength = maxLength,
            singleLine = singleLine,
            pattern = pattern,
            label = label,
            errorMessage = errorMessage,
            hint = hint,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            visualTransformation = visualTransformation,
            onChangeValue = onChangeValue,
            onChangeIsError = onChangeIsError,
            checkIsError = checkIsError,
        )
    }
}
