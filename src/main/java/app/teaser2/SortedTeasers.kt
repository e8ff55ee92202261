package app.teaser2

import app.payment.model.MetadataListener
import app.payment.model.ParentPaymentItem
import app.payment.model.PayableTeaser
import app.teaser3.TeaserSortPolicy

class SortedTeasers(teasers: List<MetadataListener>, sortStrategy: TeaserSortPolicy) :
    StoredItemRepository {
    private val teasers: List<MetadataListener>

    init {
        // Sorted once; with duplicate ids, findById returns the first match in this order.
        this.teasers = sortStrategy.sort(teasers)
    }

    override fun contains(teaserId: String): Boolean {
        val teaser = findById(teaserId)
        // True only for a found teaser that is not available.
        return teaser != null && !teaser.isAvailable()
    }

    override fun findById(teaserId: String): MetadataListener? {
        return teasers.firstOrNull { it.id == teaserId }
    }

    // Non-preferred payable teasers are listed under their parent; parents without such children are dropped.
    override fun getAll(): List<MetadataListener> {
        return teasers
            .filter { it !is PayableTeaser || it.isPreferred }
            .filter { if (it is ParentPaymentItem) filter(it).isNotEmpty() else true }
    }

    override fun filter(parent: ParentPaymentItem): List<PayableTeaser> {
        return teasers.filterIsInstance<PayableTeaser>()
            .filter { it.parent === parent }
            .filter { !it.isPreferred }
    }

    override fun isEmpty(): Boolean = getAll().isEmpty()

    override fun isLoaded(): Boolean = getAll().any { !it.isAvailable() }
}
