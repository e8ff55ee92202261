// Stand-in for the PayU Android SDK's Google Pay Currency (payment_library_google_pay_module), which
// no registry serves here: the currency codes the app maps to.
package com.payu.android.front.sdk.payment_library_google_pay_module.model

enum class Currency {
    ALL, BAM, BGN, BYN, CHE, CHF, CHW, CZK, DKK, EUR, GBP, HRK, HUF, ISK, MDL, MKD, NOK, PLN, RON,
    RSD, RUB, SEK, UAH, USD,
}
