/*
 * Pairs two provider lookups: one supplies titles and the other supplies logos.
 */
package paypal.brand

import app.payment.provider.BaseProviderLookup

class PayPalTitlesAndLogos(
    val titles: BaseProviderLookup,
    val logos: BaseProviderLookup,
)
