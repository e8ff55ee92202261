/*
 * Creates the checkbox state once per composition and keeps it there. The flags survive recreation
 * through rememberSaveable.
 */
package payment.input

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable

@Composable
internal fun rememberPaymentCheckboxState(
    checked: Boolean = false,
    enabled: Boolean = true,
    onChangeValue: (checked: Boolean) -> Unit
): PaymentCheckboxState {
    // On restore the saved flags are used, and the checked and enabled arguments are ignored.
    val data = rememberSaveable {
        PaymentCheckboxData(
            checked = mutableStateOf(checked),
            enabled = mutableStateOf(enabled),
        )
    }

    // Keyless remember keeps the first onChangeValue; a new callback passed later is not used.
    return remember {
        PaymentCheckboxState(
            data = data,
            onChangeValue = onChangeValue,
        )
    }
}
