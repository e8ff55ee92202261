/*
 * Lays out the back-to-app screen: caller-supplied text beside one large primary button, built
 * from the given PaymentUi components, that calls onBackToApp when pressed.
 */
package app.screen

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.colors.PaymentUi
import payment.input.ButtonConfig
import payment.input.SpacingValues
import ui.textbutton.TextWithButton

@Composable
internal fun BackToAppContent(
    modifier: Modifier = Modifier,
    paymentLayout: PaymentUi,
    textContent: (@Composable () -> Unit),
    backToAppButtonText: String,
    onBackToApp: () -> Unit,
): Unit = TextWithButton(
    modifier = modifier,
    textContent = textContent,
    buttonContent = {
        with(paymentLayout) {
            // A 16 dp end spacer comes before the button inside the button slot.
            components.spacer(SpacingValues(end = 16.dp))
            components.buttonLargePrimary(
                ButtonConfig(
                    text = backToAppButtonText,
                    onClick = onBackToApp
                )
            )
        }
    },
)
