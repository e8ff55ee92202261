/*
 * Turns a received PayU method into a PaymentMethodVital whose teaser sits under the parent PayU
 * teaser. One key, built from the PAYU_PBL token type plus the payment data's type and value,
 * serves as the teaser id and as the lookup for title and logo resources.
 */
package app.payment.flow

import app.payment.model.PaymentAmount
import app.payment.model.PaymentMethodReceived
import app.payment.model.PaymentMethodVital
import app.payment.provider.buildKey
import app.payment.provider.PaymentTokenType
import payment.domain.PaymentDomainConfigProvider
import pricing.containsAmount
import pricing.mergeRanges
import paypal.brand.PayPalTitlesAndLogos
import payment2.NewPayUPaymentData
import payment2.OneClickOff
import payment2.OneClickOn
import payment2.PaymentMethod
import payment2.PayuPblTeaser
import payment2.isAllowedForDomain
import payu.provider.PayuProviderTeaser

internal fun createPaymentVital(
    paymentMethodReceived: PaymentMethodReceived,
    parentVital: PaymentMethodVital,
    paymentDomainConfigProvider: PaymentDomainConfigProvider,
    teaserResources: PayPalTitlesAndLogos,
    paymentAmount: PaymentAmount
): PaymentMethodVital {
    val paymentData = NewPayUPaymentData(paymentMethod = paymentMethodReceived.method)

    val key = buildKey(PaymentTokenType.PAYU_PBL, paymentData.type, paymentData.value)

    // Precondition: the parent teaser must be a PayuProviderTeaser, otherwise this cast throws
    // ClassCastException.
    val payuPblTeaser = parentVital.teaser as PayuProviderTeaser

    // The parent's amount condition is merged with the child's; the result is stored on the teaser
    // and used for the disabled check.
    val amountRange = payuPblTeaser.amountCondition.mergeRanges(paymentMethodReceived.amountCondition)

    // The child is disabled if the parent is, if it is itself, or if the amount falls outside the
    // merged range; analytics get OneClickOn only for the card method.
    return PaymentMethodVital(
        config = paymentData,
        teaser = PayuPblTeaser(
            id = key,
            title = paymentMethodReceived.title,
            titleRes = teaserResources.titles.resolveId(key),
            disabled = payuPblTeaser.disabled ||
                    paymentMethodReceived.disabled ||
                    !amountRange.containsAmount(paymentAmount),
            logo = paymentMethodReceived.logo,
            logoRes = teaserResources.logos.resolveId(key),
            displayAsParent = paymentMethodReceived.method.isAllowedForDomain(paymentDomainConfigProvider),
            parent = payuPblTeaser,
            amountCondition = amountRange
        ),
        analytic = if (paymentMethodReceived.method == PaymentMethod.CARD.value)
            OneClickOn else OneClickOff
    )
}
