// Stand-in for the PayU Android SDK's Google Pay listener and status (payment_library_google_pay_module),
// which no registry serves here.
package com.payu.android.front.sdk.payment_library_google_pay_module.listener

enum class GooglePayVerificationStatus {
    SUCCESS,
    NOT_AVAILABLE,
}

interface GooglePayVerificationListener {
    fun onVerificationCompleted(status: GooglePayVerificationStatus?)

    fun onException(exception: Exception)
}
