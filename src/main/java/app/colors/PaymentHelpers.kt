/*
 * Builds the payment field's input style, a masked numeric keyboard with the BLIK code options,
 * and keeps a composable source of the software keyboard controller for callers.
 */
package app.colors

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.KeyboardType
import payment.blikcode.blikCodeOptions
import payment.style.TextInputStyle

class PaymentHelpers(
    val loadKeyboardController: @Composable () -> SoftwareKeyboardController?,
) {
    /** The payment text field's style: the field takes a BLIK code. */
    fun textInputStyle(): Any = TextInputStyle(KeyboardOptions(keyboardType = KeyboardType.NumberPassword), blikCodeOptions)
}
