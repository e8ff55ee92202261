/*
 * Renders the full-screen payment wait for a resolution state using the layout's components.
 */
package paymentlayout

import androidx.compose.runtime.Composable
import payment.input.PaymentMethodResolution
import app.colors.PaymentUi

@Composable
fun renderPaymentLayout(paymentLayout: PaymentUi, state: PaymentMethodResolution) {
    val paymentComponents = paymentLayout.components
    paymentComponents.fullScreenPaymentWait(state)
}
