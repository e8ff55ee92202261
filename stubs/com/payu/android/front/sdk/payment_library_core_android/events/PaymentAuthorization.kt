// Stand-in for the PayU Android SDK's PaymentAuthorization (payment_library_core_android), which no
// registry serves here: the two authorization kinds the app asks for.
package com.payu.android.front.sdk.payment_library_core_android.events

enum class PaymentAuthorization {
    PAY_BY_LINK,
    _3DS,
}
