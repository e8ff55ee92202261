package paymentrequest

import app.payment.model.FennoRelChannel
import app.payment.polling.WaitForPaymentOptions

/**
 * What the wait screen polls for, and where it reports whether the order was paid.
 */
class WaitForPaymentRequest(
    val options: WaitForPaymentOptions,
    val type: FennoRelChannel,
    val onResult: (Boolean) -> Unit,
)
