package payment.style

import androidx.compose.foundation.text.KeyboardOptions
import app.validation.string.StringValidationOptions

/** A payment text field's keyboard and the check its value must pass. */
class TextInputStyle(
    val keyboardOptions: KeyboardOptions,
    val validation: StringValidationOptions,
)
