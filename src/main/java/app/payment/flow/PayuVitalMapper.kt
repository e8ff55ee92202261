package app.payment.flow

import app.payment.model.PaymentAmount
import app.payment.model.PaymentMethodReceived
import app.payment.model.PaymentMethodVital
import app.payment.provider.KeyFactory
import app.payment.provider.PaymentTokenType
import payment.domain.PaymentDomainConfigProvider
import pricing.inBounds
import pricing.mergeRanges
import paypal.brand.PayPalTitlesAndLogos
import payment2.NewPayUPaymentData
import payment2.OneClickOff
import payment2.OneClickOn
import payment2.PaymentMethod
import payment2.PayuPblTeaser
import payment2.isAllowedForDomain
import payu.provider.PayuProviderTeaser

/**
 * Maps one received PayU method into a vital nested under a PayU provider parent.
 */
internal fun createPaymentVital(
    paymentMethodReceived: PaymentMethodReceived,
    parentVital: PaymentMethodVital,
    paymentDomainConfigProvider: PaymentDomainConfigProvider,
    teaserResources: PayPalTitlesAndLogos,
    paymentAmount: PaymentAmount
): PaymentMethodVital {
    val paymentData = NewPayUPaymentData(paymentMethod = paymentMethodReceived.method)

    // The same key is the teaser id and the lookup key for both titles and logos, so the resource
    // maps must be keyed the same way.
    val key = KeyFactory.buildKey(
        type = PaymentTokenType.PAYU_PBL,
        data = arrayOf(paymentData.type, paymentData.value)
    )

    // Throws ClassCastException if the parent teaser is not a PayuProviderTeaser, so callers must
    // pass a PayU provider parent.
    val payuPblTeaser = parentVital.teaser as PayuProviderTeaser

    // The merged range both decides isDisabled against paymentAmount and is stored on the teaser
    // as its amountCondition.
    val amountRange = mergeRanges(
        first = payuPblTeaser.method,
        second = paymentMethodReceived.amountCondition
    )

    // One-click is on only for the card method. The teaser is disabled when any one of its three
    // conditions holds.
    return PaymentMethodVital(
        paymentData = paymentData,
        teaser = PayuPblTeaser(
            id = key,
            msg = paymentMethodReceived.title,
            resTitle = teaserResources.titles[key],
            isDisabled = payuPblTeaser.isAvailable ||
                    paymentMethodReceived.isDisabled ||
                    !amountRange.inBounds(paymentAmount),
            brandImage = paymentMethodReceived.logo,
            resBrandImage = teaserResources.logos[key],
            isAllowedForDomain = isAllowedForDomain(
                paymentMethod = paymentMethodReceived.method,
                paymentDomainConfigProvider = paymentDomainConfigProvider
            ),
            parentTeaserRef = payuPblTeaser,
            amountCondition = amountRange
        ),
        isOneClickOn = if (paymentMethodReceived.method == PaymentMethod.CARD.value)
            OneClickOn else OneClickOff
    )
}
