package app.teaser3

import app.payment.model.PaymentItem

/**
 * The order in which payment-method teasers are shown (TeaserSorter: sort key, then provider rank).
 */
interface TeaserSortPolicy {
    fun sortTeasers(teasers: List<PaymentItem>): List<PaymentItem>
}
