package payment.input

import app.payment.model.FennoRelChannel
import app.payment.polling.WaitForPaymentOptions

/**
 * onResolveStatus may receive null, so callers must handle a missing channel.
 */
class PaymentMethodResolution(
    val options: WaitForPaymentOptions,
    val type: FennoRelChannel,
    val onResolveStatus: (channel: FennoRelChannel?) -> Unit
)
