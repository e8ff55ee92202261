/*
 * Turns a teaser id into a TeaserTree. A missing or disabled item becomes NotSupported, and a
 * ParentPaymentItem expands into its filtered children. Any other item is selected directly.
 */
package payment.teaser2

import app.payment.model.ParentPaymentItem
import app.payment.model.PaymentItem
import app.teaser2.StoredItemRepository

internal fun mapTeaser(repository: StoredItemRepository, teaserId: String): TeaserTree {
    val teaser = repository.findById(teaserId)
        .takeIf { it != null && !it.disabled }
    return when {
        teaser == null -> TeaserTree.NotSupported
        teaser is ParentPaymentItem -> buildOpenChildren(repository, teaser)
        else -> TeaserTree.SelectPaymentMethodTeaser(teaser)
    }
}

private fun buildOpenChildren(repository: StoredItemRepository, parent: ParentPaymentItem): TeaserTree {
    val optionItems = repository.filter(parent)

    return if (optionItems.isEmpty()) {
        TeaserTree.NotSupported
    } else {
        // Items that are not PaymentItem are dropped after the emptiness check, so OpenChildren
        // can still hold an empty children list.
        TeaserTree.OpenChildren(
            parent = parent,
            children = optionItems.filterIsInstance<PaymentItem>()
        )
    }
}
