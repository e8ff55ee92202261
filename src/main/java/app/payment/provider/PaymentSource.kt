/*
 * Turns a teaser id into one of the payment objects a PaymentSource exposes. An exact match
 * against PaymentMethodType codes is tried first, then a substring match against PaymentTokenType
 * codes. Each branch only reads a property of the given source. The result is null when neither
 * enum matches or the matched property is null.
 */
package app.payment.provider

interface PaymentSource {
    val payuCardPbl: Any?
    val payuBlikPbl: Any?
    val blikOneClickProvider: Any?
    val blikOneClickCode: Any?
    val blikOneClickToken: Any?
    val klarna: Any?
    val braintreePaypalVault: Any?
    val braintreePaypalCheckout: Any?
    val belneTra: Any?
    val payuPbl: Any?
    val cashOnDelivery: Any?
    val cashOnDeliveryInStore: Any?
    val payuProvider: Any?
    val payuGooglePayPbl: Any?

    object TeaserResolver {
        // A method match whose property is null does not end the search; control falls through to
        // the token lookup, so an id can still resolve through its token type.
        fun resolveByTeaserId(source: PaymentSource, teaserId: String): Any? {
            val paymentMethod = findPaymentType(source, teaserId)
            if (paymentMethod != null) {
                val provider = resolveProvider(source, paymentMethod)
                if (provider != null) return provider
            }

            val tokenType = findTokenType(source, teaserId)
            // Once a token type matches, its property is returned even if null; nothing further is
            // tried.
            if (tokenType != null) return resolveToken(source, tokenType)

            return null
        }

        // This when has no else branch, so adding a PaymentMethodType entry will not compile until
        // it gets a branch here. The token-only properties payuPbl and blikOneClickToken are
        // reached only through resolveToken.
        private fun resolveProvider(source: PaymentSource, type: PaymentMethodType): Any? = when (type) {
            PaymentMethodType.PAYU_CARD_PBL -> source.payuCardPbl
            PaymentMethodType.PAYU_BLIK_PBL -> source.payuBlikPbl
            PaymentMethodType.BLIK_ONE_CLICK_PROVIDER -> source.blikOneClickProvider
            PaymentMethodType.BLIK_ONE_CLICK_CODE -> source.blikOneClickCode
            PaymentMethodType.KLARNA -> source.klarna
            PaymentMethodType.PAY_PO -> source.belneTra
            PaymentMethodType.CASH_ON_DELIVERY -> source.cashOnDelivery
            PaymentMethodType.CASH_ON_DELIVERY_IN_STORE -> source.cashOnDeliveryInStore
            PaymentMethodType.PAYU_PROVIDER -> source.payuProvider
            PaymentMethodType.PAYU_GOOGLE_PAY_PBL -> source.payuGooglePayPbl
            PaymentMethodType.BRAINTREE_PAYPAL_CHECKOUT -> source.braintreePaypalCheckout
            PaymentMethodType.BRAINTREE_PAYPAL_VAULT -> source.braintreePaypalVault
        }

        // This is also exhaustive over PaymentTokenType, so each new token type needs a mapping
        // here.
        private fun resolveToken(source: PaymentSource, type: PaymentTokenType): Any? = when (type) {
            PaymentTokenType.PAYU_PBL -> source.payuPbl
            PaymentTokenType.BLIK_ONE_CLICK_TOKEN -> source.blikOneClickToken
        }

        private fun findPaymentType(source: PaymentSource, code: String): PaymentMethodType? {
            // The comparison is exact and case-sensitive, and entries come in declaration order,
            // so the first equal code wins.
            return PaymentMethodType.entries.find { it.code == code }
        }

        // Token teaser ids carry the token type code somewhere inside them
        private fun findTokenType(source: PaymentSource, code: String): PaymentTokenType? {
            // This is a substring test, so when several token codes occur in the id, the one
            // declared first in PaymentTokenType wins, not the one that appears earliest in the
            // string.
            return PaymentTokenType.entries.find { code.contains(it.code) }
        }
    }
}
