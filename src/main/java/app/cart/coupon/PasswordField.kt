/*
 * Renders a password input whose trailing icon switches between masked and plain text, with
 * optional supporting text shown underneath. A remembered boolean holds the visibility. Each
 * recomposition reads it to choose both the visual transformation and the matching icon resource.
 * The icon's click handler flips that boolean, so the field recomposes with the other display
 * mode. Caller keyboard options are kept, except that the keyboard type is always forced to
 * Password.
 */
package app.cart.coupon

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.media.ResourceIconWithLabel
import app.resources2.ColorConstants
import app.ui.theme2.ThemeProvider
import app.ui.theme2.sliderStyle
import app.ui.util.clickableWithIndication

@Composable
fun PasswordField(
    modifier: Modifier = Modifier,
    text: String,
    onValueChange: (String) -> Unit,
    label: String,
    isError: Boolean = false,
    errorMessage: String? = null,
    testTag: String? = null,
    isEnabled: Boolean = true,
    placeholder: String? = null,
    supportingText: String? = null,
    keyboardActions: KeyboardActions = KeyboardActions(),
    keyboardOptions: KeyboardOptions = KeyboardOptions(),
    suffix: String? = null,
    prefix: String? = null,
    contentDescription: String? = null,
    minHeight: Dp = 0.dp,
    iconTint: Color = sliderStyle.trailingIconTintColor
) {
    // Starts false, so the text is masked on first display. The value survives recomposition but
    // resets if this composable leaves the composition.
    val passwordVisible = remember { mutableStateOf(false) }
    // Reading the state here makes this composable observe it, so a toggle triggers recomposition
    // and both the transformation and the icon are chosen again. When hidden, each character is
    // drawn as '•' while the real text still flows to onValueChange unchanged.
    val visualTransformation =
        if (readPasswordVisible(passwordVisible)) VisualTransformation.None else PasswordVisualTransformation('•')
    val iconRes =
        if (readPasswordVisible(passwordVisible)) ColorConstants.passwordShownIcon else ColorConstants.passwordHiddenIcon

    // The copy keeps the caller's other options, such as the IME action, and replaces only the
    // keyboard type, so any keyboardType the caller passed is overridden.
    val keyboard = keyboardOptions.copy(
        keyboardType = KeyboardType.Password
    )

    // The height is never below 56.dp: a minHeight of 40.dp gives 56.dp, while 72.dp stays 72.dp.
    labeledTextField(
        text = text,
        onValueChange = onValueChange,
        label = label,
        modifier = modifier,
        height = maxOf(minHeight, 56.dp),
        enabled = isEnabled,
        isError = isError,
        errorMessage = errorMessage,
        testTag = testTag,
        placeholder = placeholder,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboard,
        keyboardActions = keyboardActions,
        trailingIcon = {
            // Tapping the icon toggles between masked and plain text
            val clickable = Modifier.clickableWithIndication(
                onClick = { writePasswordVisible(passwordVisible, !readPasswordVisible(passwordVisible)) },
                showIndication = false
            )
            ResourceIconWithLabel(
                iconRes = iconRes,
                modifier = clickable,
                tint = iconTint,
                contentDescription = contentDescription
            )
        }
    )
    // Supporting text is dropped whenever isError is true, so it never shows alongside the error
    // state. A null value shows nothing.
    if (!isError && supportingText != null) {
        val textStyle: TextStyle = ThemeProvider.currentExtras.descriptionTextStyle
        val textColor = ThemeProvider.currentColors.descriptionTextColor
        Text(
            text = supportingText,
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 8.dp),
            color = textColor,
            style = textStyle
        )
    }
}

/**
 * Wraps the state read; calling it during composition subscribes the caller to changes.
 */
private fun readPasswordVisible(state: MutableState<Boolean>): Boolean = state.value

/**
 * Writing a new value schedules recomposition of every composable that read the state.
 */
private fun writePasswordVisible(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}
