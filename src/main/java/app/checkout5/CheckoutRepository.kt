/*
 * Offers a suspending save of order snapshots and a non-suspending lookup of a reference's
 * completed payment outcome.
 */
package app.checkout5

import app.payment.model.PaymentOutcome

interface CheckoutRepository {

    /**
     * Suspending; returns the result.
     */
    suspend fun saveOrder(orderSnapshot: OrderSnapshot): Any?

    fun observeStatus(reference: String): PaymentOutcome.Completed
}
