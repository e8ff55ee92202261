/*
 * Implements StoredItemRepository with no items: contains reports false, findById gives null, both
 * listings are empty, isEmpty reports true and isLoaded reports false.
 */
package app.teaser2

import app.payment.model.PaymentItem as MetadataListener
import app.payment.model.ParentPaymentItem
import app.payment.model.NestedPaymentItem as PayableTeaser

class EmptyTeasers: StoredItemRepository {
    override fun contains(teaserId: String): Boolean = false

    override fun findById(teaserId: String): Nothing? = null

    override fun getAll(): List<MetadataListener> = emptyList()

    override fun filter(parent: ParentPaymentItem): List<PayableTeaser> = emptyList()

    override fun isEmpty(): Boolean = true

    override fun isLoaded(): Boolean = false
}
