/*
 * Composables that draw a payment text field from a PaymentUi layout, with an optional button link
 * below it. Both public functions read the layout's text input slot and its style, then pass them
 * to the private PaymentTextField. PaymentTextField builds the remembered input state, adds the
 * validation check and hands the state to the slot. The link variant also keeps a ToastConfig
 * built from its link arguments and passes it to the layout's buttonLink slot after the field.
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
import app.media.StringText
import app.ui.theme2.ThemeProvider
import payment.input.ToastConfig
import payment.input.rememberPaymentTextInputState
import payment.style.TextInputStyle
import app.validation.string.StringValidator

/**
 * Draws the field alone; helperText defaults to an empty string, so no caption shows unless the
 * caller passes one.
 */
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
        val textInput = paymentLayout.components.textInput
        // The style helper's result is cast to TextInputStyle; any other type throws
        // ClassCastException during composition.
        val fieldSpec = paymentLayout.helpers.textInputStyle() as TextInputStyle

        PaymentTextField(
            textInputLabel,
            textInputErrorMessage,
            isEnabled,
            hint,
            textInputOnValueChange,
            textInput,
            fieldSpec,
            helperText
        )
    }
}

/**
 * Same field as PaymentTextInput, followed by a link whose text, icon, colour, click handler and
 * enabled flag come from the caller.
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
    // The link configuration is rebuilt whenever any of its inputs changes.
    val toastConfig by remember(buttonLinkText, buttonLinkIconResId, isEnabled, buttonLinkOnClick, buttonLinkColor) {
        // buttonLinkOnClick is one of the remember keys, so a lambda the caller creates anew on
        // each recomposition builds a new ToastConfig every time.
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
        val fieldSpec = paymentLayout.helpers.textInputStyle() as TextInputStyle

        PaymentTextField(
            textInputLabel,
            textInputErrorMessage,
            isEnabled,
            hint,
            textInputOnValueChange,
            textInput,
            fieldSpec,
            helperText
        )
        // The link is emitted after the field, so it sits below the field in the top-aligned,
        // start-aligned Column.
        paymentLayout.components.buttonLink.invoke(toastConfig)
    }
}

/**
 * The layout's text input slot over a saved input state; each typed value goes to [onValueChange].
 * A non-empty [helperText] shows under the field.
 */
@Composable
private fun PaymentTextField(
    label: String,
    errorMessage: String,
    isEnabled: Boolean,
    hint: String?,
    onValueChange: (String) -> Unit,
    textInput: @Composable (Any) -> Unit,
    fieldSpec: TextInputStyle,
    helperText: String?,
) {
    // Error changes are dropped by the empty onChangeIsError. The also block calls setEnabled on
    // every composition, passing the current isEnabled to the state each time.
    val state = rememberPaymentTextInputState(
        label = label,
        errorMessage = errorMessage,
        hint = hint,
        keyboardOptions = fieldSpec.keyboardOptions,
        onChangeValue = onValueChange,
        onChangeIsError = {},
        // An empty field is not marked; a typed value is checked against the field's rule.
        checkIsError = { it.isNotEmpty() && StringValidator.validate(it, fieldSpec.validation).isNotEmpty() },
        isEnabled = isEnabled,
    ).also { it.setEnabled(isEnabled) }
    // The slot takes Any, so the state is passed without its type.
    textInput(state)
    // A helperText of null or "" shows nothing, while "Optional" shows as a caption in the theme's
    // secondary text colour.
    if (!helperText.isNullOrEmpty()) {
        StringText(text = helperText, style = ThemeProvider.currentTypography.caption, color = ThemeProvider.currentColors.textSecondary)
    }
}
