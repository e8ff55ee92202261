/*
 * Decides a payment outcome for a timestamp by first searching the tracking queue from its newest
 * end for a policy decision. Only when no entry decides does it check whether the wishlist holds a
 * product whose id equals the timestamp. resolve returns that decision or a Cancel/Confirm step,
 * while canResolve reduces the same search to a Boolean.
 */
package app.payment.flow2

import app.tracking.TrackingSource
import auth.state.ProductList

class DefaultWishlistResolver : PaymentResolver {

    // The last queue entry with a decision for the timestamp wins;
    // without one, the result is based on the wishlist.
    override fun resolve(
        timestamp: Long,
        wishlist: ProductList,
        queue: List<TrackingSource>
    ): PaymentOutcome = findQueueDecision(timestamp, queue)
        ?: fallbackResult(timestamp, wishlist)

    override fun canResolve(
        timestamp: Long,
        wishlist: ProductList,
        queue: List<TrackingSource>
    ): Boolean = queueDecision(queue, timestamp)
        ?: wishlistHasProduct(wishlist, timestamp)

    fun isInWishlist(timestamp: Long, wishlist: ProductList): Boolean {
        return wishlistHasProduct(wishlist, timestamp)
    }

    /**
     * Only Accept maps to true, and Reject and Defer both give false. Null means no entry decided,
     * so canResolve falls back to the wishlist check.
     */
    private fun queueDecision(list: List<TrackingSource>, timestamp: Long): Boolean? {
        return when (val queueResult = findQueueDecision(timestamp, list)) {
            is PaymentOutcome.Decision.Accept -> true
            is PaymentOutcome.Decision.Reject -> false
            is PaymentOutcome.Decision.Defer -> false
            null -> null
        }
    }

    private fun wishlistHasProduct(wishlist: ProductList, timestamp: Long): Boolean {
        return wishlist.products.any { it.productId == timestamp }
    }

    private fun findQueueDecision(timestamp: Long, list: List<TrackingSource>): PaymentOutcome.Decision? {
        // Walking from the last index down means the most recently added entry with a decision is
        // returned first.
        for (i in list.indices.reversed()) {
            val decision = list[i].policy.findProduct(timestamp)
            if (decision != null) {
                return decision
            }
        }
        return null
    }

    private fun fallbackResult(timestamp: Long, wishlist: ProductList): PaymentOutcome.Step {
        return if (isInWishlist(timestamp, wishlist)) {
            PaymentOutcome.Step.Cancel.instance
        } else {
            PaymentOutcome.Step.Confirm.instance
        }
    }
}
