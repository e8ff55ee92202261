/*
 * Same membership test as the accepting matcher, but a listed id yields the shared Defer decision;
 * null means the id isn't listed.
 */
package app.tracking

import app.payment.flow2.PaymentOutcome

class DeferringProductIdMatcher(private val actionProductIds: List<Long>) : ProductIdMatcher {


    /**
     * Single-id shortcut: DeferringProductIdMatcher(7) defers only 7.
     */
    constructor(productId: Long) : this(listOf(productId))

    override fun findProduct(productId: Long): PaymentOutcome.Decision.Defer? {
        val match = actionProductIds.isMatch(productId)
        return if (match) PaymentOutcome.Decision.Defer.instance else null
    }

    private fun List<Long>.isMatch(productId: Long): Boolean {
        return any { it == productId }
    }

}
