/*
 * Checks whether a product id is in a fixed list and returns the shared Accept decision on a
 * match, or null when it isn't there.
 */
package app.tracking

import app.payment.flow2.PaymentOutcome

class AcceptingProductIdMatcher(private val actionProductIds: List<Long>) : ProductIdMatcher {


    /**
     * Single-id shortcut: AcceptingProductIdMatcher(7) accepts only 7.
     */
    constructor(productId: Long) : this(listOf(productId))

    override fun findProduct(productId: Long): PaymentOutcome.Decision.Accept? {
        val match = actionProductIds.isMatch(productId)
        return if (match) PaymentOutcome.Decision.Accept.instance else null
    }

    private fun List<Long>.isMatch(productId: Long): Boolean {
        // Linear scan; an empty list never matches.
        return any { it == productId }
    }
}
