/*
 * Converts a PaymentAmount into a Price that holds the amount times 100 as an Int and the matching
 * Currency from the PayU Google Pay module.
 */
package payment.currency

import app.payment.model.PaymentAmount
import com.payu.android.front.sdk.payment_library_google_pay_module.model.Currency
import numeric.doubleToInt

object CurrencyMapper {

    /**
     * For a value of 12.5 in "eur", doubleToInt receives 1250.0 and the currency maps to
     * Currency.EUR.
     */
    fun PaymentAmount.toPaymentAmount() = Price(
        doubleToInt(value * 100),
        currency.toCurrency()
    )

    /**
     * Matching ignores case: each of the 24 listed codes maps to its constant, and every other
     * code yields null.
     */
    private fun String.toCurrency() =
        when (this.uppercase()) {
            "ALL" -> Currency.ALL
            "BAM" -> Currency.BAM
            "BGN" -> Currency.BGN
            "BYN" -> Currency.BYN
            "CHE" -> Currency.CHE
            "CHF" -> Currency.CHF
            "CHW" -> Currency.CHW
            "CZK" -> Currency.CZK
            "DKK" -> Currency.DKK
            "EUR" -> Currency.EUR
            "GBP" -> Currency.GBP
            "HRK" -> Currency.HRK
            "HUF" -> Currency.HUF
            "ISK" -> Currency.ISK
            "MDL" -> Currency.MDL
            "MKD" -> Currency.MKD
            "NOK" -> Currency.NOK
            "PLN" -> Currency.PLN
            "RON" -> Currency.RON
            "RSD" -> Currency.RSD
            "RUB" -> Currency.RUB
            "SEK" -> Currency.SEK
            "UAH" -> Currency.UAH
            "USD" -> Currency.USD
            else -> null
        }
}
