// Stand-in for the PayU Android SDK's GooglePayService (payment_library_google_pay_module), which no
// registry serves here. No Google Pay sheet is shown: isReadyToPay answers `available` (false unless
// a test sets it); requestGooglePayCard starts StandInGooglePayActivity for a result (request code
// 1236, the code the app reads), which finishes at once: RESULT_OK with `token` when a test has set
// one, else RESULT_CANCELED (not paid).
package com.payu.android.front.sdk.payment_library_google_pay_module.service

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.payu.android.front.sdk.payment_library_google_pay_module.builder.Cart
import com.payu.android.front.sdk.payment_library_google_pay_module.listener.GooglePayVerificationListener
import com.payu.android.front.sdk.payment_library_google_pay_module.listener.GooglePayVerificationStatus

class GooglePayService(private val activity: Activity) {

    fun isReadyToPay(listener: GooglePayVerificationListener) {
        listener.onVerificationCompleted(
            if (available) GooglePayVerificationStatus.SUCCESS else GooglePayVerificationStatus.NOT_AVAILABLE,
        )
    }

    fun requestGooglePayCard(cart: Cart, posId: String, merchantName: String) {
        activity.startActivityForResult(Intent(activity, StandInGooglePayActivity::class.java), REQUEST_CODE)
    }

    fun handleGooglePayResultData(data: Intent): GooglePayResult? =
        data.getStringExtra(EXTRA_TOKEN)?.let { GooglePayResult(it) }

    /** The token Google Pay hands back for the card. */
    class GooglePayResult(val googlePayToken: String)

    companion object {
        const val REQUEST_CODE = 1236
        internal const val EXTRA_TOKEN = "google_pay_token"

        /** Whether Google Pay is ready on this device; a test's own call sets it. */
        @JvmStatic
        var available: Boolean = false

        /** The token the next card request returns; null cancels it. A test's own call sets it. */
        @JvmStatic
        var token: String? = null
    }
}

/** Finishes at once: RESULT_OK with GooglePayService.token, or RESULT_CANCELED without one. */
class StandInGooglePayActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val token = GooglePayService.token
        if (token == null) {
            setResult(RESULT_CANCELED)
        } else {
            setResult(RESULT_OK, Intent().putExtra(GooglePayService.EXTRA_TOKEN, token))
        }
        finish()
    }
}
