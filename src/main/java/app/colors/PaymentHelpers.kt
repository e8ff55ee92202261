package app.colors

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.SoftwareKeyboardController

/**
 * Carries a composable lambda that supplies the software keyboard controller, which may be null.
 */
class PaymentHelpers(
    val loadKeyboardController: @Composable () -> SoftwareKeyboardController?,
)
