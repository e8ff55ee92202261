/*
 * Lays out a confirm-or-abort prompt: caller-supplied text with a large primary button that calls
 * onConfirm and a large secondary button that calls onAbort, all built from the given PaymentUi
 * components.
 */
package app.screen

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.colors.PaymentUi
import payment.input.ButtonConfig
import payment.input.LinkConfig
import payment.input.SpacingValues
import ui.textbutton.TextWithButton

@Composable
internal fun ConfirmAbortContent(
    modifier: Modifier = Modifier,
    paymentLayout: PaymentUi,
    textContent: (@Composable () -> Unit),
    confirmButtonText: String,
    abortButtonText: String,
    onConfirm: () -> Unit,
    onAbort: () -> Unit,
) {
    TextWithButton(
        modifier = modifier,
        textContent = textContent,
        buttonContent = {
            with(paymentLayout) {
                // Spacers follow the slot's order: 16 dp before the confirm button, then 12 dp
                // between it and the abort button.
                components.spacer(SpacingValues(end = 16.dp))
                components.buttonLargePrimary(
                    ButtonConfig(
                        text = confirmButtonText,
                        onClick = onConfirm
                    )
                )
                components.spacer(SpacingValues(end = 12.dp))
                // The abort action is passed as a LinkConfig, not a ButtonConfig like the confirm
                // button.
                components.buttonLargeSecondary(
                    LinkConfig(
                        text = abortButtonText,
                        onClick = onAbort
                    )
                )
            }
        },
    )
}
