/*
 * Shows a button labelled with the current quantity that opens a quantity picker dialog, keeping
 * the open flag in remembered Compose state. A button click sets the flag to true, and the dialog
 * writes it back through onDialogOpenChange. The chosen quantity is passed straight to
 * setQuantityAction.
 */
package app.cart.coupon

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.checkbox.ActionButton
import app.checkbox.QuantityPickerDialog

@Composable
fun QuantityDialog(
    enabled: Boolean,
    quantity: Int,
    setQuantityAction: (Int) -> Unit,
    maxQuantity: Int,
    isLoading: Boolean = false,
    title: String = "",
    description: String = "",
    contentDescription: String? = null,
    onCancel: () -> Unit = ::doNothing,
    onConfirm: () -> Unit = ::noOpConfirm
) {
    // remember keeps the flag across recompositions, and it starts closed.
    val openDialogState = remember { mutableStateOf(false) }

    // Reading the value during composition subscribes this composable, so each write recomposes it
    // and the dialog gets the new flag.
    val isOpen = readDialogOpen(openDialogState)
    ActionButton(
        enabled = enabled,
        onClick = { openDialog(openDialogState) },
        text = quantity.toString(),
        contentDescription = contentDescription
    )
    QuantityPickerDialog(
        isOpen = isOpen,
        setQuantityAction = setQuantityAction,
        onDialogOpenChange = { value -> onDialogOpenChange(openDialogState, value) },
        onCancel = onCancel,
        onConfirm = onConfirm,
        maxQuantity = maxQuantity,
        quantity = quantity,
        isLoading = isLoading,
        title = title,
        description = description
    )
}

private fun readDialogOpen(state: MutableState<Boolean>): Boolean = state.value

private fun writeDialogOpen(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun openDialog(state: MutableState<Boolean>) {
    writeDialogOpen(state, true)
}

private fun onDialogOpenChange(state: MutableState<Boolean>, value: Boolean) {
    writeDialogOpen(state, value)
}

/**
 * These are the default onCancel and onConfirm, so callers may leave out either one.
 */
private fun doNothing() = Unit

private fun noOpConfirm() = Unit
