// Stand-in for the PayU Android SDK's Google Pay Cart (payment_library_google_pay_module), which no
// registry serves here: total price in minor units and its currency.
package com.payu.android.front.sdk.payment_library_google_pay_module.builder

import com.payu.android.front.sdk.payment_library_google_pay_module.model.Currency

class Cart private constructor(val totalPrice: Int, val currency: Currency?) {
    class Builder {
        private var totalPrice: Int = 0
        private var currency: Currency? = null

        fun withTotalPrice(totalPrice: Int) = apply { this.totalPrice = totalPrice }

        fun withCurrency(currency: Currency) = apply { this.currency = currency }

        fun build() = Cart(totalPrice, currency)
    }
}
