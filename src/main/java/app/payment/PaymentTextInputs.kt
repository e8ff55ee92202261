/*
 * Renders a payment text field through the text input slot of the given PaymentUi layout,
 * optionally followed by the layout's button link. Both public composables build a top-start
 * Column that carries the caller's modifier and hand their label, error, hint, enabled and change
 * arguments to PaymentTextField. PaymentTextField turns those arguments into a remembered input
 * state and passes it to the slot.
 */
package app.payment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.colors.PaymentUi
import payment.input.ToastConfig
import payment.input.rememberPaymentTextInputState

@Composable
fun PaymentTextInput(
    modifier: Modifier = Modifier,
    paymentLayout: PaymentUi,
    isEnabled: Boolean,
    textInputOnValueChange: (String) -> Unit,
    textInputLabel: String,
    textInputErrorMessage: String,
    hint: String?,
    helperText: String? = ""
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The slot is a composable that takes the input state as Any and draws the field from it.
        val textInput = paymentLayout.components.textInput
        // HELD OUT (PaymentHelpers has no textInputStyle and payment.style.TextInputStyle is declared nowhere):
        // val fieldSpec = paymentLayout.helpers.textInputStyle() as TextInputStyle

        PaymentTextField(
            textInputLabel,
            textInputErrorMessage,
            isEnabled,
            hint,
            textInputOnValueChange,
            textInput,
        )
    }
}

/**
 * The field comes first and the link second, so in this top-arranged column the link sits directly
 * below the field.
 */
@Composable
fun PaymentTextInputWithLink(
    modifier: Modifier = Modifier,
    paymentLayout: PaymentUi,
    isEnabled: Boolean,
    textInputOnValueChange: (String) -> Unit,
    textInputLabel: String,
    textInputErrorMessage: String,
    hint: String?,
    helperText: String? = "",
    buttonLinkText: String,
    buttonLinkColor: Color,
    buttonLinkOnClick: () -> Unit,
    buttonLinkIconResId: Int?
) {
    // The link configuration is only rebuilt when the enabled state changes.
    val toastConfig by remember(isEnabled) {
        // Because isEnabled is the only key, new link text, icon, color or click handler passed
        // while isEnabled stays the same are not used until isEnabled changes.
        mutableStateOf(
            ToastConfig(
                buttonLinkText,
                buttonLinkIconResId,
                isEnabled,
                buttonLinkOnClick,
                buttonLinkColor
            )
        )
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val textInput = paymentLayout.components.textInput
        // HELD OUT (PaymentHelpers has no textInputStyle and payment.style.TextInputStyle is declared nowhere):
        // val fieldSpec = paymentLayout.helpers.textInputStyle() as TextInputStyle

        PaymentTextField(
            textInputLabel,
            textInputErrorMessage,
            isEnabled,
            hint,
            textInputOnValueChange,
            textInput,
        )
        // The buttonLink slot receives the remembered ToastConfig.
        paymentLayout.components.buttonLink.invoke(toastConfig)
    }
}

/** The layout's text input slot over a saved input state; each typed value goes to [onValueChange]. */
@Composable
private fun PaymentTextField(
    label: String,
    errorMessage: String,
    isEnabled: Boolean,
    hint: String?,
    onValueChange: (String) -> Unit,
    textInput: @Composable (Any) -> Unit,
) {
    // The error hooks are fixed: checkIsError always returns false and onChangeIsError ignores its
    // input. Calling setEnabled on every recomposition keeps the state's enabled flag in step with
    // the current isEnabled.
    val state = rememberPaymentTextInputState(
        label = label,
        errorMessage = errorMessage,
        hint = hint,
        onChangeValue = onValueChange,
        onChangeIsError = {},
        checkIsError = { false },
        isEnabled = isEnabled,
    ).also { it.setEnabled(isEnabled) }
    textInput(state)
}
