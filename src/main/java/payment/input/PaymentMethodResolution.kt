package payment.input

import app.payment.model.FennoRelChannel
import app.payment.polling.WaitForPaymentOptions

/**
 * onResolveStatus receives whether the order was paid (the wait screen's FennoRelScreen reports it).
 */
class PaymentMethodResolution(
    val options: WaitForPaymentOptions,
    val type: FennoRelChannel,
    val onResolveStatus: (paid: Boolean) -> Unit
)
