package app.result

import app.checkout5.FlowSource
import app.payment.model.FennoRelChannel
import app.payment.polling.WaitForPaymentOptions

/**
 * Kotlin form of Producer.java (its implementer, PaymentResultCoordinator, overrides a suspend
 * function): opens the wait screen for a payment and returns its result.
 */
interface Producer {
    suspend fun awaitPaymentResult(flowSource: FlowSource, options: WaitForPaymentOptions, type: FennoRelChannel?): Any
}
