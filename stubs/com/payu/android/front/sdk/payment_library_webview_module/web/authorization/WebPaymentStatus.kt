// Stand-in for the PayU Android SDK's WebPaymentStatus (payment_library_webview_module), which no
// registry serves here: the outcome of a web payment.
package com.payu.android.front.sdk.payment_library_webview_module.web.authorization

enum class WebPaymentStatus {
    SUCCESS,
    CANCEL_PAYMENT,
    PAYMENT_ERROR,
}

/** What WebPaymentService.extractPaymentResult reads from a result intent. */
class WebPaymentResult(val webPaymentStatus: WebPaymentStatus)
