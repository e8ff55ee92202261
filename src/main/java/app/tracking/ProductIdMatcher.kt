package app.tracking

import app.payment.flow2.PaymentOutcome

/**
 * Decides, for a queued wishlist action, what it means for one product; null when the action
 * does not concern the product.
 */
interface ProductIdMatcher {
    fun findProduct(productId: Long): PaymentOutcome.Decision?

    /** Concerns no single product (e.g. a refresh). */
    object Unfiltered : ProductIdMatcher {
        override fun findProduct(productId: Long): PaymentOutcome.Decision? = null
    }
}
