/*
 * Checks payment method identifier strings against the value of each PaymentMethod entry.
 */
package payment2

import payment.domain.PaymentDomainConfigProvider

internal fun String.isNotApplePayOrTest(): Boolean {
    return this !in listOf(PaymentMethod.APPLE_PAY.value, PaymentMethod.TEST.value)
}

internal fun String.isAllowedForDomain(
    paymentDomainConfigProvider: PaymentDomainConfigProvider,
): Boolean {
    // Card is allowed only when the domain config is enabled; Apple Pay, Google Pay, BLIK and test
    // always pass; any other string fails.
    return when (this) {
        PaymentMethod.CARD.value -> {
            paymentDomainConfigProvider.get().enabled
        }
        in listOf(
            PaymentMethod.APPLE_PAY.value,
            PaymentMethod.GOOGLE_PAY.value,
            PaymentMethod.BLIK.value,
            PaymentMethod.TEST.value,
        ) -> {
            true
        }
        else -> false
    }
}

internal fun String.isGooglePayOrBlik(): Boolean {
    return this in listOf(PaymentMethod.GOOGLE_PAY.value, PaymentMethod.BLIK.value)
}
