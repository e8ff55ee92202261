package waitscreen

import androidx.compose.runtime.Composable
import app.colors.PaymentUi
import paymentrequest.WaitForPaymentRequest
import payment.input.PaymentMethodResolution

/**
 * The layout's payment-wait slot: polls the order status and reports the outcome once.
 */
@Composable
internal fun WaitForPaymentScreen(paymentLayout: PaymentUi, request: WaitForPaymentRequest) =
    paymentLayout.components.fullScreenPaymentWait(
        PaymentMethodResolution(request.options, request.type, request.onResult),
    )
