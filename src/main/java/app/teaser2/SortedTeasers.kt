/*
 * Keeps a teaser list sorted once by the given policy and answers lookups against it. Id lookups
 * scan the whole sorted list, while getAll builds a visible view, and isEmpty and isLoaded both
 * derive from that view. Parents are linked to payable children through filter, which getAll calls
 * for every parent.
 */
package app.teaser2

import app.payment.model.PaymentItem as MetadataListener
import app.payment.model.ParentPaymentItem
import app.payment.model.NestedPaymentItem as PayableTeaser
import app.teaser3.TeaserSortPolicy

class SortedTeasers(teasers: List<MetadataListener>, sortStrategy: TeaserSortPolicy) :
    StoredItemRepository {
    private val teasers: List<MetadataListener>

    init {
        // Sorting runs only here, so every later call sees the order fixed at construction.
        this.teasers = sortStrategy.sortTeasers(teasers)
    }

    override fun contains(teaserId: String): Boolean {
        val teaser = findById(teaserId)
        // True only for a found teaser that is available.
        return teaser != null && !teaser.disabled
    }

    override fun findById(teaserId: String): MetadataListener? {
        // With duplicate ids, the first one in sorted order wins.
        return teasers.firstOrNull { it.id == teaserId }
    }

    // Non-preferred payable teasers are listed under their parent; parents without such children are dropped.
    override fun getAll(): List<MetadataListener> {
        return teasers
            .filter { it !is PayableTeaser || it.displayAsParent }
            .filter { if (it is ParentPaymentItem) filter(it).isNotEmpty() else true }
    }

    override fun filter(parent: ParentPaymentItem): List<PayableTeaser> {
        // Children match their parent by identity, so an equal but separate parent instance finds
        // none.
        return teasers.filterIsInstance<PayableTeaser>()
            .filter { it.parent === parent }
            .filter { !it.displayAsParent }
    }

    override fun isEmpty(): Boolean = getAll().isEmpty()

    /**
     * Disabled items count toward isEmpty but not here, so an all-disabled list is neither empty
     * nor loaded.
     */
    override fun isLoaded(): Boolean = getAll().any { !it.disabled }
}
