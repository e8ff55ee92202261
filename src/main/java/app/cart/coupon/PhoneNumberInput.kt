package app.cart.coupon

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.KeyboardType
import app.core.getSimCountry
import payment.inputmask.PhoneNumberVisualTransformation

/**
 * Phone number input field.
 *
 * Features:
 * - Country-specific phone formatting via [PhoneNumberVisualTransformation]
 * - Digits-only input (allows leading "+" for international format)
 */
object PhoneNumberInput {

    /**
     * Renders a phone number input field with country-specific formatting.
     *
     * Uses [PhoneNumberVisualTransformation] to format digits according to
     * the country code looked up from the current context.
     *
     * @param modifier Modifier for styling
     * @param text Current phone text value
     * @param onValueChange Callback when text changes
     * @param label Field label
     * @param enabled Whether the field is enabled
     * @param isError Whether to show error state
     * @param errorMessage Error message to display
     * @param keyboardActions Keyboard actions
     * @param keyboardOptions Keyboard options (keyboardType will be forced to Phone)
     */
    @Composable
    fun PhoneNumberField(
        modifier: Modifier = Modifier,
        text: String,
        onValueChange: (String) -> Unit,
        label: String,
        enabled: Boolean = true,
        isError: Boolean = false,
        errorMessage: String? = null,
        keyboardActions: KeyboardActions = KeyboardActions(),
        keyboardOptions: KeyboardOptions = KeyboardOptions(),
    ) {
        // The context is read here so the country lookup below can use it without reading the
        // composition local inside the remember block.
        val context = LocalContext.current
        // Cache the country code lookup across recompositions
        val countryCode = remember { context.getSimCountry() }
        // A new transformation is built on every recomposition. The country code passed in is
        // fixed for as long as this field stays in the composition, because the remember call has
        // no keys.
        val phoneNumberTransformation = PhoneNumberVisualTransformation(countryCode)

        // Only keyboardType is overridden. The caller's other options, such as the IME action or
        // capitalization, are kept.
        val finalKeyboardOptions = keyboardOptions.copy(
            keyboardType = KeyboardType.Phone,
        )

        labeledTextField(
            text = text,
            onValueChange = { newText -> filterPhoneDigits(onValueChange, newText) },
            label = label,
            modifier = modifier,
            enabled = enabled,
            isError = isError,
            errorMessage = errorMessage,
            visualTransformation = phoneNumberTransformation,
            keyboardOptions = finalKeyboardOptions,
            keyboardActions = keyboardActions,
            testTag = "phoneNumberInput",
        )
    }

    /**
     * Filters input to only allow digits and an optional leading "+" for international format.
     */
    private fun filterPhoneDigits(onValueChange: (String) -> Unit, newText: String) {
        // The index is a position in the whole incoming text, so "+" survives only as its very
        // first character. For example, "+44 7" becomes "+447", but " +44" becomes "44".
        val filtered = newText.filterIndexed { index, char ->
            char.isDigit() || (index == 0 && char == '+')
        }
        // The callback runs on every edit, even when nothing was removed.
        onValueChange(filtered)
    }
}
