package app.payu.flow

import app.checkout5.FlowSource
import app.payment.model.PaymentAction

/**
 * Runs the PayU payment view for a running payment: [block] creates the payment and gives the
 * page to open.
 */
interface ConfigUpdateService {
    suspend fun applyUpdate(flow: FlowSource, block: suspend () -> PaymentAction.RedirectAction)
}
