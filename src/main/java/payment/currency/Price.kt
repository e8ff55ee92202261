package payment.currency

import com.payu.android.front.sdk.payment_library_google_pay_module.model.Currency

/** An amount in minor units and its Google Pay currency (null for a currency Google Pay doesn't list). */
data class Price(val amount: Int, val currency: Currency?)
