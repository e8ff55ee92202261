/*
 * Builds a SortedTeasers from the teaser of each payment method the provider returns, ordered by
 * the given policy.
 */
package app.teaser2

import app.teaser3.TeaserSortPolicy
import payments.methods.PaymentMethodProvider

fun PaymentMethodProvider.sorted(sortStrategy: TeaserSortPolicy): SortedTeasers = SortedTeasers(
    teasers = getPaymentMethods().map { it.paymentMethodVital.teaser },
    sortStrategy = sortStrategy
)
