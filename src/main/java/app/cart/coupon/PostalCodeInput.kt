package app.cart.coupon

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import app.presentation.utils.TextTruncation
import payment.inputmask.MaskTransformation

/**
 * Postal code input field with format masking.
 *
 * Features:
 * - Formatting via [MaskTransformation]
 * - Digit-only input filtering
 * - Postcode normalization
 */
object PostalCodeInput {

    /**
     * Renders a postal code input field with automatic formatting.
     *
     * The visual transformation is supplied by the caller; its maximum length,
     * when positive, limits the number of characters.
     *
     * @param modifier Modifier for styling
     * @param text Current postal code value
     * @param onValueChange Callback when value changes
     * @param label Field label
     * @param enabled Whether the field is enabled
     * @param isError Whether to show error state
     * @param errorMessage Error message to display
     * @param keyboardActions Keyboard actions
     * @param keyboardOptions Keyboard options (keyboardType will be forced to Number)
     * @param postcodeTransformation Visual transformation for the postcode
     */
    @Composable
    fun PostalCodeField(
        modifier: Modifier = Modifier,
        text: String,
        onValueChange: (String) -> Unit,
        label: String,
        enabled: Boolean = true,
        isError: Boolean = false,
        errorMessage: String? = null,
        keyboardActions: KeyboardActions = KeyboardActions(),
        keyboardOptions: KeyboardOptions = KeyboardOptions(),
        postcodeTransformation: MaskTransformation
    ) {
        // A caller-supplied keyboardType is always replaced with Number.
        val finalKeyboardOptions = keyboardOptions.copy(
            keyboardType = KeyboardType.Number
        )

        // Max length from the transformation; a non-positive value means no limit
        val maxLength = postcodeTransformation.maxLength()
        // For example, a maxLength of 0 or -1 becomes null and is passed on as no limit, while 5
        // caps input at five characters.
        val maxCharLimit = if (maxLength > 0) maxLength else null

        // The text is cleaned twice. filterDigits cleans it before onValueChange, and the \D regex
        // is also handed to labeledTextField.
        labeledTextField(
            text = text,
            onValueChange = { newText -> filterDigits(onValueChange, newText) },
            label = label,
            modifier = modifier,
            enabled = enabled,
            isError = isError,
            errorMessage = errorMessage,
            visualTransformation = postcodeTransformation,
            keyboardOptions = finalKeyboardOptions,
            keyboardActions = keyboardActions,
            alwaysShowLabel = false,
            testTag = "postalCodeInput",
            maxLength = maxCharLimit,
            regex = Regex("\\D")
        )
    }

    /**
     * Filters input to only allow digits.
     * Strips any non-digit characters (letters, symbols, etc.).
     */
    private fun filterDigits(onValueChange: (String) -> Unit, newText: String) {
        // isDigit accepts any Unicode decimal digit, not only ASCII 0-9, so other scripts' digits
        // pass through.
        val filtered = newText.filter { it.isDigit() }
        onValueChange(filtered)
    }

    /**
     * Normalizes a postal code.
     *
     * Removes spaces and dashes (visual formatting characters from MaskTransformation),
     * then checks the result against the limit of the given truncation level.
     *
     * @param input The postcode to normalize
     * @param truncationLevel The truncation level which determines the limit
     * @return Normalized postcode, or an empty string if input is null or longer than the limit
     */
    fun normalizePostcode(input: String?, truncationLevel: Int): String {
        // Only '-' and ' ' are removed. Letters and other symbols stay and count toward the limit.
        // For example, "12 345-6" becomes "123456" (6 chars), which is returned if the limit is 6
        // or more and is "" if the limit is 5. A null input and a too-long input both give "", so
        // callers cannot tell the two apart.
        return input
            ?.filterNot { it == '-' || it == ' ' }
            ?.let { value ->
                val limit = TextTruncation.getTruncationLimit(truncationLevel).maxLength
                // Reject values longer than the limit
                if (value.length <= limit) value else null
            }
            ?: ""
    }
}
