/*
 * Result of mapping a teaser: unsupported, a parent with its child items, or one item to select.
 */
package payment.teaser2

import app.payment.model.ParentPaymentItem
import app.payment.model.PaymentItem

internal sealed interface TeaserTree {
    data object NotSupported : TeaserTree

    data class OpenChildren(
        val parent: ParentPaymentItem,
        val children: List<PaymentItem>
    ) : TeaserTree

    data class SelectPaymentMethodTeaser(
        val teaser: PaymentItem
    ) : TeaserTree
}
