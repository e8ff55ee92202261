package app.payment8

import app.payment.belneTra.BelneTraMethodType
import app.payment.model.Order
import app.payment.model.PaymentAction

/**
 * Kotlin form of PaymentProcessor.java (its implementer overrides a suspend function): creates the
 * order's BelneTra payment and returns where the provider's page is.
 */
interface PaymentProcessor {
    suspend fun process(belneTraMethodType: BelneTraMethodType, order: Order): PaymentAction.RedirectAction
}
