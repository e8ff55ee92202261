/*
 * Picks one of two values for a payment item: provider teasers get providerValue, BLIK one-click
 * requests get blikOneClickValue, and anything else gets null.
 */
package app.title

import app.payment.model.PaymentItem
import payu.provider.PayuProviderTeaser
import app.payment.blik3.BlikOneClickRequest

internal fun PaymentItem.selectValueByTeaserType(providerValue: Int?, blikOneClickValue: Int?): Int? = when (this) {
    is PayuProviderTeaser -> providerValue
    is BlikOneClickRequest -> blikOneClickValue
    else -> null
}
