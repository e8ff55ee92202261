/*
 * Orders payment teasers so enabled items come before disabled ones, and within each group by a
 * fixed per-provider rank, lowest first. The ranks are set by overriding the ProviderLookup values
 * in TeaserRank and are read through resolveId by item id.
 */
package app.teaser3

import app.payment.model.PaymentItem
import app.payment.provider.ProviderLookup

class TeaserSorter : TeaserSortPolicy {

    private val ranks = TeaserRank()

    // Available methods first (false sorts before true).
    private fun primaryKey(item: PaymentItem): Comparable<*> = item.disabled

    // Items without a known rank go last
    private fun rankOf(item: PaymentItem): Comparable<*> {
        val rank = ranks.resolveId(item.id)
        return rank ?: Int.MAX_VALUE
    }

    /**
     * sortedWith is stable, so equal keys keep their input order. A disabled rank-1 item still
     * follows an enabled rank-13 one.
     */
    override fun sortTeasers(teasers: List<PaymentItem>): List<PaymentItem> =
        teasers.sortedWith(
            compareBy<PaymentItem>(::primaryKey, ::rankOf)
        )

    /**
     * payuCardPbl at 1 sorts first and braintreePaypalVault at 14 last among the ranked providers.
     */
    private class TeaserRank : ProviderLookup() {
        override val payuProvider = 10
        override val blikOneClickProvider = 3
        override val payuGooglePayPbl = 11
        override val payuPbl = 12
        override val blikOneClickToken = 5
        override val blikOneClickCode = 4
        override val payuCardPbl = 1
        override val payuBlikPbl = 2
        override val klarna = 6
        override val belneTra = 7
        override val cashOnDelivery = 8
        override val cashOnDeliveryInStore = 9
        override val braintreePaypalCheckout: Int = 13
        override val braintreePaypalVault: Int = 14
    }
}
