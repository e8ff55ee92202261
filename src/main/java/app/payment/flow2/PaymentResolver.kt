package app.payment.flow2

import app.tracking.TrackingSource
import auth.state.ProductList

/**
 * The Kotlin form of PaymentResolver.java; resolve pairs with canResolve, which takes the same
 * arguments (a product id, the wishlist, the queued actions).
 */
interface PaymentResolver {
    fun resolve(value: Long, products: ProductList, items: List<TrackingSource>): PaymentOutcome

    fun canResolve(value: Long, products: ProductList, items: List<TrackingSource>): Boolean
}
